/*
 * Splash screen that waits, then sends the user to the home screen if logged in or to login
 * otherwise, and finishes itself. initViewsAndEvents picks one of two paths: a plain two-second
 * timer with the skip button hidden, or a countdown that ends in the same enterApp call. The skip
 * button calls enterApp directly. Both streams are composed with bindToLife before subscribing.
 */
package com.pridezo.stationmaster.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridezo.base.BaseActivity;
import com.pridezo.stationmaster.BaseApp;
import com.pridezo.stationmaster.R;
import com.pridezo.widgets.SimpleButton;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * ProjectName: Stationmaster.
 * Describe:  启动页面.
 */

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.sbSkip)
    SimpleButton mSbSkip;


    /**
     * Countdown length in seconds. The stream lets through adInterval+1 values; for example, 1
     * gives the values 1 and then 0 over one second before it completes.
     */
    private int adInterval = 1;
    /**
     * Chooses the ad countdown path in initViewsAndEvents instead of the plain delay.
     */
    private boolean isAd = false;

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initViewsAndEvents() {
        if (isAd) {
            countdownAd();
        } else {
            mSbSkip.setVisibility(View.GONE);
            delay();
        }
    }

    private void delay() {
        // Emits once after two seconds; observing on the main thread lets enterApp start an
        // activity and finish.
        Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindToLife())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        enterApp();
                    }
                });
    }

    private void countdownAd() {
        // The first tick fires at once, then one fires every second, and each is mapped to the
        // seconds remaining.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        return adInterval - aLong.intValue();
                    }
                })
                .take(adInterval + 1)
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Integer>bindToLife())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer value) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    // Navigation runs only when take() has passed all values through; onNext and
                    // onError do nothing.
                    @Override
                    public void onComplete() {
                        enterApp();
                    }
                });
    }

    /**
     * Picks the next screen from the app's login flag, then finishes this one so back does not
     * return here.
     */
    private void enterApp() {
        if (BaseApp.getInstance().isLogined()) {
            readyGo(HomeActivity.class);
        } else {
            readyGo(LoginActivity.class);
        }
        finish();
    }

    /**
     * The empty override swallows the back key, so the splash can only be left through enterApp.
     */
    @Override
    public void onBackPressed() {
    }

    @OnClick(R.id.sbSkip)
    public void onClick() {
        enterApp();
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }
}

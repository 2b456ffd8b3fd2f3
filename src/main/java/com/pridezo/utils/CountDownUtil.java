/*
 * Runs one app-wide, second-by-second countdown on an RxJava interval and reports each remaining
 * second and the end to a single TimeChangeListener. Callers get the shared instance from
 * getInstance and must set the listener before startCountDown. A new start cancels any countdown
 * already running. stopCountDown cancels without calling onTimeIsOver.
 */
package com.pridezo.utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

public class CountDownUtil {


    private TimeChangeListener mTimeChangeListener;

    /**
     * Set this before starting; both tick callbacks call the listener directly.
     */
    public void setmTimeChangeListener(TimeChangeListener mTimeChangeListener) {
        this.mTimeChangeListener = mTimeChangeListener;
    }


    /**
     * 定义私有化构造器
     */
    private CountDownUtil() {

    }

    /**
     * 获取单例实例
     */
    public static CountDownUtil getInstance() {

        // Double-checked locking; the volatile field keeps other threads from seeing a half-built
        // instance.
        if (mCountDownUtil == null) {

            synchronized (CountDownUtil.class) {

                if (mCountDownUtil == null) {
                    mCountDownUtil = new CountDownUtil();
                }
            }
        }
        return mCountDownUtil;
    }

    private static volatile CountDownUtil mCountDownUtil;


    /**
     * Handle of the running interval, replaced on each start and disposed by stopCountDown.
     */
    private Disposable subscription;

    /**
     * @param time 倒计时总秒数
     */
    private void timeCountDown(final int time) {

        // Ticks 0, 1, 2, … begin at once and are observed on the main thread, so the filter and
        // the listener run there.
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS)//设置0延迟，每隔一秒发送一条数据
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Long>() {

                    @Override
                    public boolean test(Long aLong) throws Exception {

                        // For time = 3, ticks 0 to 3 pass and report 3, 2, 1 and 0; tick 4
                        // disposes the subscription, calls onTimeIsOver and is filtered out. So
                        // the listener sees time + 1 updates and then one end call.
                        if (Integer.parseInt(String.valueOf(aLong)) > time) {
                            stopCountDown();
                            mTimeChangeListener.onTimeIsOver();
                        }

                        return Integer.parseInt(String.valueOf(aLong)) <= time;
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                        mTimeChangeListener.onTimeChange(time - aLong.intValue());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }


    /**
     * 开始计时
     *
     * @param time 倒计时总秒数
     */
    public void startCountDown(int time) {
        stopCountDown();
        timeCountDown(time);
    }


    /**
     * 停止计时
     */
    public void stopCountDown() {

        if (subscription != null && !subscription.isDisposed()) {

            subscription.dispose();
        }
    }


    public interface TimeChangeListener {
        //剩余多少时间
        void onTimeChange(int time);

        //时间结束
        void onTimeIsOver();
    }
}

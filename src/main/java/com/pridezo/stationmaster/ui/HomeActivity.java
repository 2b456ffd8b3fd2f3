/*
 * Hosts the main screen. A three-page pager holds an order fragment, a web page fragment and a
 * profile fragment, and the bottom radio tab bar switches between them; pager scrolling is turned
 * off with setEnableScroll(false). On start the screen checks location permission and requests app
 * version info. If the user has not yet agreed to the user agreement, it shows that dialog after a
 * short delay. Back presses go first to the web fragment registered through setSelectedFragment,
 * and REFRESH_HOME_VIEW events hide or show the tab bar.
 */
package com.pridezo.stationmaster.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pridezo.BaseApplication;
import com.pridezo.base.BaseActivity;
import com.pridezo.base.BaseFragment;
import com.pridezo.base.BaseFragmentPagerAdapter;
import com.pridezo.base.BaseWebFrag;
import com.pridezo.base.html.AbstractWebViewFragment;
import com.pridezo.base.html.BackHandledInterface;
import com.pridezo.constants.EventCode;
import com.pridezo.network.rxrequest.RequestListener;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.api.AppModel;
import com.pridezo.stationmaster.bean.AppVersionBean;
import com.pridezo.stationmaster.ui.mine.MineFrag;
import com.pridezo.stationmaster.ui.order.OrderFrag;
import com.pridezo.stationmaster.utils.VersionUpdateUtil;
import com.pridezo.utils.EventCenter;
import com.pridezo.utils.JsonUtils;
import com.pridezo.utils.MyDialog;
import com.pridezo.utils.SpUtil;
import com.pridezo.utils.permission.LocationUtil;
import com.pridezo.widgets.XViewPager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 首页视图
 */
@Route(path = "/stationmaster/HomeActivity")
public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, RequestListener, BackHandledInterface {

    @BindView(R.id.rbOrder)
    RadioButton rbOrder;
    @BindView(R.id.rbManagement)
    RadioButton rbManagement;
    @BindView(R.id.rbMine)
    RadioButton rbMine;
    @BindView(R.id.rgTabbar)
    RadioGroup rgTabbar;
    @BindView(R.id.xvpContainer)
    XViewPager mViewPager;

    @BindView(R.id.vLine)
    View vLine;

    /**
     * Pager index of the checked tab: 0 orders, 1 the management web page, 2 mine. Only
     * onCheckedChanged sets it.
     */
    private int currentIndex = 0;
    /**
     * Time in ms of the last back press that showed the exit toast. It starts at 0, so the first
     * press always shows the toast.
     */
    private long doubleClickTime = 0;
    /**
     * Null until a web fragment registers through setSelectedFragment; onBackPressed offers each
     * press to it first.
     */
    public AbstractWebViewFragment mBackHandedFragment;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    public void setSelectedFragment(AbstractWebViewFragment selectedFragment) {
        this.mBackHandedFragment = selectedFragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    @SuppressLint("CheckResult")
    protected void initViewsAndEvents() {

        //获取定位权限
        LocationUtil.checkLocationPermissions(this);

        List<BaseFragment> fragments = new ArrayList<>();
        OrderFrag orderFrag = new OrderFrag();
        fragments.add(orderFrag);
        BaseWebFrag baseWebFrag = new BaseWebFrag();
        Bundle webBundle = new Bundle();
        webBundle.putSerializable("url", "https://app.example/manageIndex");
        baseWebFrag.setArguments(webBundle);
        fragments.add(baseWebFrag);
        MineFrag mineFrag = new MineFrag();
        fragments.add(mineFrag);
        // Checked before the listener is attached, so this does not call onCheckedChanged. The
        // pager starts on item 0 anyway, which matches the order tab.
        rbOrder.setChecked(true);
        rgTabbar.setOnCheckedChangeListener(this);
        mViewPager.setEnableScroll(false);
        // The limit equals the page count, 3, so no page falls outside the range the pager keeps.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments));

        // The reply arrives in requestSuccess with url "appVersionInfo", which hands the parsed
        // bean to VersionUpdateUtil.
        AppModel.getInstance().appVersionInfo(REQUEST_KEY, this);

        //首次进入提示用户服务协议弹窗
        boolean agreeUserAgreemen = (boolean) SpUtil.getSpValue("agreeUserAgreemen", false);
        if (!agreeUserAgreemen) {
            // RxJava's timer emits once after 500 ms on its computation scheduler by default, so
            // onNext switches back to the UI thread before it shows the dialog.
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Long aLong) {
                            runOnUiThread(() -> {
                                MyDialog.dialogUserAgreement(mActivity);
                            });
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unknown id leaves currentIndex unchanged and selects the current page again.
        switch (checkedId) {
            case R.id.rbOrder:
                currentIndex = 0;
                break;
            case R.id.rbManagement:
                currentIndex = 1;
                break;
            case R.id.rbMine:
                currentIndex = 2;
                break;
            default:
                break;
        }
        selectPager(currentIndex, false);
    }

    private void selectPager(int position, boolean isSmoothScroll) {
        if (position < 0 || position > mViewPager.getAdapter().getCount()) {
            return;
        }
        mViewPager.setCurrentItem(position, isSmoothScroll);
    }

    @Override
    public void onBackPressed() {
        // The press is handled here only when no web fragment is registered or that fragment's
        // onBackPressed returns false.
        if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
            // Example: a press at t=10000 with doubleClickTime 0 gives 10000 > 2000, so the toast
            // shows and the time is stored. Another press at t=11500 gives 1500, so the app exits.
            // A press at t=12500 instead would show the toast again.
            if (System.currentTimeMillis() - doubleClickTime > 2 * 1000) {
                showToast(getString(R.string.double_click_exit));
                doubleClickTime = System.currentTimeMillis();
            } else {
                finish();
                BaseApplication.getInstance().exitApp();
            }
        }
    }

    @Override
    public void requestSuccess(String url, String data, String msg) {
        if ("appVersionInfo".equals(url)) {
            AppVersionBean appVersionInfoBean = JsonUtils.object(data, AppVersionBean.class);
            // A null parse result skips the update logic without any message.
            if (appVersionInfoBean != null) {
                VersionUpdateUtil.getInstance().setVersionUpdateLogic(mActivity, appVersionInfoBean);
            }
        }
    }

    @Override
    public void requestFail(String url, String data, int code, String msg) {

    }

    @Override
    public void onCompleted(String url) {

    }

    @Override
    protected boolean needBindEventBus() {
        return true;
    }

    @Override
    protected void hasEventComing(EventCenter eventCenter) {
        super.hasEventComing(eventCenter);
        switch (eventCenter.getEventCode()) {
            // REFRESH_HOME_VIEW carries a boolean: true hides the tab bar and its divider line,
            // false shows them.
            case EventCode.REFRESH_HOME_VIEW:
                // The cast unboxes, so an event posted with null or non-Boolean data throws here.
                boolean hideTabBar = (boolean) eventCenter.getData();
                if (hideTabBar) {
                    rgTabbar.setVisibility(View.GONE);
                    vLine.setVisibility(View.GONE);
                } else {
                    rgTabbar.setVisibility(View.VISIBLE);
                    vLine.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}

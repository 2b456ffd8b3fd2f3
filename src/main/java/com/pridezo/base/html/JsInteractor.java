/*
 * Methods that page scripts can call through @JavascriptInterface. They run on a WebView
 * background thread, so hideTabBar passes its flag to the home screen as an EventBus post, and
 * callPhone switches to the UI thread before dialing.
 */
package com.pridezo.base.html;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.pridezo.constants.EventCode;
import com.pridezo.utils.EventCenter;
import com.pridezo.utils.PhoneUtils;

import de.greenrobot.event.EventBus;

/**
 * 网页调用的原生方法，在js中以stationmaster对象调用
 */
public class JsInteractor {

    private Activity mActivity;

    public JsInteractor(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 隐藏或显示首页底部导航栏，js：stationmaster.hideTabBar(true)
     *
     * @param hide true隐藏，false显示
     */
    @JavascriptInterface
    public void hideTabBar(final boolean hide) {
        // 首页在主线程收到该事件
        EventBus.getDefault().post(new EventCenter<>(EventCode.REFRESH_HOME_VIEW, hide));
    }

    /**
     * 拨打电话，js：stationmaster.callPhone("tel:10086")
     *
     * @param num 带tel:前缀的号码
     */
    @JavascriptInterface
    public void callPhone(final String num) {
        mActivity.runOnUiThread(() -> PhoneUtils.webViewCall(mActivity, num));
    }
}

/*
 * A web page fragment. In initViewsAndEvents it reads the URL from the "url" argument, sets token,
 * user and device-ID cookies, and appends " stationmaster/" plus the version name to the user
 * agent. It also exposes a JsInteractor to page scripts, and only then calls the parent's
 * initViewsAndEvents. onBackPressed steps back through WebView history before letting the back
 * press through.
 */
package com.pridezo.base;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.pridezo.BaseApplication;
import com.pridezo.base.html.AbstractWebViewFragment;
import com.pridezo.base.html.JsInteractor;
import com.pridezo.bean.UserBean;
import com.pridezo.utils.DeviceInfoUtil;
import com.pridezo.utils.ViewDataUtils;

public class BaseWebFrag extends AbstractWebViewFragment{
    private String url;

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void initViewsAndEvents() {
        if(getArguments() != null){
            // Without arguments, url stays null.
            url =getArguments().getString("url");
        }
        String token = BaseApplication.getInstance().getToken();
        // A null or empty getLoadUrl() becomes "" for the token and device cookies.
        String loadUrlString = "";
        if (TextUtils.isEmpty(getLoadUrl())) {
            loadUrlString = "";
        } else {
            loadUrlString = getLoadUrl();
        }
        ViewDataUtils.setCookie(getActivity(), loadUrlString, "token=" + token);
        UserBean currentUser = UserBean.getUserBean();
        if (currentUser != null) {
            // These three user cookies are set against url itself, not loadUrlString.
            ViewDataUtils.setCookie(getActivity(), url, "id=" + currentUser.id);
            ViewDataUtils.setCookie(getActivity(), url, "name=" + currentUser.name);
            ViewDataUtils.setCookie(getActivity(), url, "mobileNo=" + currentUser.mobileNo);

        }
        ViewDataUtils.setCookie(getActivity(), loadUrlString, "reqEquipId=" + DeviceInfoUtil.getUuid());
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // For example, version name "2.1" gives the existing user agent followed by "
        // stationmaster/2.1".
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + " stationmaster/"
                + DeviceInfoUtil.getVersionName());// 添加UA
        // Page JavaScript reaches the JsInteractor object under the global name stationmaster.
        mWebView.addJavascriptInterface(new JsInteractor(getActivity()),
                "stationmaster");// 添加js调用java类名字为：stationmaster
        // Called last, so the cookies, user agent and bridge are already in place when the
        // parent's setup runs.
        super.initViewsAndEvents();
    }

    @Override
    public boolean onBackPressed() {
        // Returning true means the back press was consumed; false leaves it to the caller.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected String getLoadUrl() {
        return url;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

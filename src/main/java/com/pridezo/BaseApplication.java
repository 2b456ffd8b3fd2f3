/*
 * Application subclass that stores itself in a static field once onCreate runs and initializes the
 * image loader with a default configuration. It saves the login token through SpUtil under
 * SpConstants.TOKEN and treats any non-empty token as logged in. exitApp cancels requests on
 * MyHttpClient's client, then asks BaseAppManager to finish every tracked Activity.
 */
package com.pridezo;

import android.app.Application;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pridezo.base.BaseAppManager;
import com.pridezo.constants.SpConstants;
import com.pridezo.utils.MyHttpClient;
import com.pridezo.utils.SpUtil;

/**
 * Application基类，保存登录token并初始化第三方库
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this assignment, so callers such as
        // ARouterUtils.navigation must run after the Application has been created.
        instance = this;
        // 图片加载初始化
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * 获取登录token，未登录时为空字符串
     */
    public String getToken() {
        return (String) SpUtil.getSpValue(SpConstants.TOKEN, "");
    }

    /**
     * 保存登录token
     */
    public void setToken(String token) {
        SpUtil.setSpValue(SpConstants.TOKEN, token);
    }

    /**
     * 是否已登录：token不为空
     */
    public boolean isLogined() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * 退出应用：取消进行中的下载，关闭所有Activity
     */
    public void exitApp() {
        MyHttpClient.getHttpClient().cancelAllRequests(true);
        BaseAppManager.getInstance().clear();
    }
}

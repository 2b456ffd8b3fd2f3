/*
 * MVP contract for the login screen: the presenter logs in and fetches app version info as a
 * request listener, and the view is told to move to the home screen.
 */
package com.pridezo.stationmaster.contract;

import com.pridezo.base.BaseView;
import com.pridezo.base.MyBasePresenter;
import com.pridezo.network.rxrequest.RequestListener;

public interface LoginContract  {
    interface View extends BaseView {
        //转到主页面
        void intentHome();
    }

    interface Presenter extends MyBasePresenter, RequestListener {
        //登录
        void login(String account, String psd);
        //app版本信息
        void appVersionInfo();
    }
}

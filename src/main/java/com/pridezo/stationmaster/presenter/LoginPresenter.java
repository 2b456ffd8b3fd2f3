/*
 * Handles login and app version checks through AppModel, receiving results by request name. A
 * successful login parses the reply into a user, stores the token on the application and the
 * mobile number and raw reply in preferences, then moves to the home screen. The version reply is
 * handed, together with the activity, to VersionUpdateUtil. Progress is closed on every success or
 * failure callback, but only login failures show a toast.
 */
package com.pridezo.stationmaster.presenter;

import android.app.Activity;

import com.pridezo.BaseApplication;
import com.pridezo.bean.UserBean;
import com.pridezo.stationmaster.api.AppModel;
import com.pridezo.stationmaster.bean.AppVersionBean;
import com.pridezo.stationmaster.contract.LoginContract;
import com.pridezo.stationmaster.utils.VersionUpdateUtil;
import com.pridezo.utils.JsonUtils;
import com.pridezo.utils.SpUtil;

public class LoginPresenter implements LoginContract.Presenter {

    private LoginContract.View mView;
    private String requestKey;
    private Activity activity;

    public LoginPresenter(LoginContract.View view, String requestKey, Activity activity) {
        this.mView = view;
        this.requestKey = requestKey;
        this.activity = activity;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void requestSuccess(String name, String data, String msg) {
        mView.closeprogress();
        if ("login".equals(name)) {
            UserBean userBean = JsonUtils.object(data, UserBean.class);
            if (userBean != null) {
                BaseApplication.getInstance().setToken(userBean.token);
                SpUtil.setSpValue("mobile_no", userBean.mobileNo);
            }
            // The raw reply is stored and home opened even when parsing gives null, in which case
            // no token or mobile number is saved.
            SpUtil.setSpValue("UserBean", data);
            mView.intentHome();
        }else if ("appVersionInfo".equals(name)) {
            AppVersionBean appVersionBean = JsonUtils.object(data, AppVersionBean.class);
            if (appVersionBean != null){
                VersionUpdateUtil.getInstance().setVersionUpdateLogic(activity,appVersionBean);
            }
        }
    }

    @Override
    public void requestFail(String name, String data, int code, String msg) {
        mView.closeprogress();
        if ("login".equals(name)) {
            mView.showToast(msg);
        }
    }

    @Override
    public void onCompleted(String requestName) {

    }

    @Override
    public void login(String account, String psd) {
        mView.openprogress();
        AppModel.getInstance().login(requestKey, account, psd, this);
    }

    @Override
    public void appVersionInfo() {
        AppModel.getInstance().appVersionInfo(requestKey, this);
    }
}

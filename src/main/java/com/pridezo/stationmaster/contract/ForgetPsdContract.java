/*
 * MVP contract for the forgotten-password flow: the presenter sends a verification code, runs a
 * countdown and checks name plus code, while the view shows the countdown text and opens password
 * reset.
 */
package com.pridezo.stationmaster.contract;

import com.pridezo.base.BaseView;
import com.pridezo.base.MyBasePresenter;
import com.pridezo.network.rxrequest.RequestListener;
import com.pridezo.stationmaster.bean.req.VerifyNameAndCodeReq;
import com.pridezo.stationmaster.bean.req.VerifyUserNameReq;

public interface ForgetPsdContract  {
    interface View extends BaseView {
        //设置验证码文本
        void setGetCheckCodeText(String text);
        //跳转重置密码
        void intentResetPass(String id, String verifyCode);
    }

    /**
     * The presenter is also the RequestListener handed to network calls, so their results come
     * back through it.
     */
    interface Presenter extends MyBasePresenter, RequestListener {
        //开始倒计时
        void startCountDown();
        //发送验证码
        void verificationCode(VerifyUserNameReq req);
        //验证姓名和验证码
        void verifyNameAndCode(VerifyNameAndCodeReq req);
    }
}

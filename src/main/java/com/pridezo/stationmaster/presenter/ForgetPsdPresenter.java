/*
 * Drives the forgotten-password flow as a chain of network requests whose results come back by
 * name to requestSuccess and requestFail. verificationCode first verifies the user name; its
 * success reads the user id from the JSON reply and at once requests a verification code for that
 * id, and that success starts a 60-second countdown shown on the view. verifyNameAndCode then
 * sends the stored id with the typed code and, on success, hands both to the view for password
 * reset. The id sent there is whatever the last user-name reply held, or null before one.
 */
package com.pridezo.stationmaster.presenter;

import com.pridezo.stationmaster.api.AppModel;
import com.pridezo.stationmaster.bean.req.VerificationCodeReq;
import com.pridezo.stationmaster.bean.req.VerifyNameAndCodeReq;
import com.pridezo.stationmaster.bean.req.VerifyUserNameReq;
import com.pridezo.stationmaster.contract.ForgetPsdContract;
import com.pridezo.utils.CountDownUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPsdPresenter implements ForgetPsdContract.Presenter {

    private ForgetPsdContract.View mView;
    private CountDownUtil mCountDownUtil;
    private String requestKey;
    /**
     * Countdown length given to CountDownUtil; each tick is shown with an s suffix, such as 60s,
     * then 59s.
     */
    private int COUNTDOWN_TIME = 60;
    public static final String GET_VERIFICATION_CODE = "重新获取";
    public String verifyCode;
    private String id;

    public ForgetPsdPresenter(ForgetPsdContract.View view, String requestKey){
        this.mView = view;
        this.requestKey=requestKey;

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void requestSuccess(String name, String data, String msg) {
        if ("verifyUserName".equals(name)){
            try {
                JSONObject object =new JSONObject(data);
                id = object.optString("id");
                // Progress stays open here and closes only when the chained verificationCode
                // request replies.
                VerificationCodeReq verificationCodeReq=new VerificationCodeReq();
                verificationCodeReq.reqBody=new VerificationCodeReq.ReqBody();
                verificationCodeReq.reqBody.id=id;
                verificationCodeReq.reqBody.verifyCodeType="1";
                AppModel.getInstance().verificationCode(requestKey,verificationCodeReq,this);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if ("verificationCode".equals(name)) {
            mView.closeprogress();
            //获取验证码成功
            startCountDown();
        } else if ("verifyNameAndCode".equals(name)) {
            mView.closeprogress();
            mView.intentResetPass(id,verifyCode);
        }
    }

    @Override
    public void requestFail(String name, String data, int code, String msg) {
        if ("verifyUserName".equals(name)){
            mView.closeprogress();
            mView.showToast(msg);
        }else if ("verificationCode".equals(name)) {
            mView.closeprogress();
            mView.showToast(msg);
        } else if ("verifyNameAndCode".equals(name)) {
            mView.closeprogress();
            mView.showToast(msg);
        }
    }

    @Override
    public void onCompleted(String requestName) {

    }

    @Override
    public void startCountDown() {
        // The listener turns each tick into text such as 42s, and puts back the retry label when
        // time runs out.
        mCountDownUtil = CountDownUtil.getInstance();
        mCountDownUtil.setmTimeChangeListener(new CountDownUtil.TimeChangeListener() {
            @Override
            public void onTimeChange(int time) {
                mView.setGetCheckCodeText(time + "s");
            }

            @Override
            public void onTimeIsOver() {
                mView.setGetCheckCodeText(GET_VERIFICATION_CODE);
            }
        });
        mCountDownUtil.startCountDown(COUNTDOWN_TIME);
    }

    @Override
    public void verificationCode(VerifyUserNameReq req) {
        mView.openprogress();
        AppModel.getInstance().verifyUserName(requestKey, req, this);
    }

    @Override
    public void verifyNameAndCode(VerifyNameAndCodeReq req) {
        mView.openprogress();
        // Fills in the id saved from the user-name reply and keeps the typed code, so the success
        // branch can pass both to intentResetPass.
        req.reqBody.id=id;
        verifyCode=req.reqBody.verifyCode;
        AppModel.getInstance().verifyNameAndCode(requestKey, req, this);
    }
}

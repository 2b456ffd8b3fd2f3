/*
 * Final step of password reset. It takes the user id and verification code from the launching
 * bundle, checks a new password of 8 to 16 characters entered twice, and sends all three through
 * AppModel.resetPass. On success it either returns RESULT_OK to the caller or, in change-password
 * mode, clears BaseAppManager's activities and opens login. On failure it shows the request's
 * message.
 */
package com.pridezo.stationmaster.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.pridezo.base.BaseActivity;
import com.pridezo.base.BaseAppManager;
import com.pridezo.network.rxrequest.RequestListener;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.api.AppModel;
import com.pridezo.stationmaster.bean.req.ResetPassReq;
import com.pridezo.utils.ToastImageUtils;

/**
 * 重置密码
 */
public class ResetPassActivity extends BaseActivity implements RequestListener{

    @BindView(R.id.edPsd)
    EditText edPsd;
    @BindView(R.id.edPsdAgain)
    EditText edPsdAgain;
    @BindView(R.id.btnOk)
    Button btnOk;

    private boolean isChangePassword;
    /**
     * The id and verifyCode come from ForgetPsdActivity.intentResetPass and are sent back
     * unchanged with the new password.
     */
    private String id;
    public String verifyCode;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_reset_pass;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        isChangePassword = bundle.getBoolean("isChangePassword");
        id = bundle.getString("id");
        verifyCode = bundle.getString("verifyCode");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("密码重置");
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        String strPsd = edPsd.getText().toString().trim();
        String strPsdAgain = edPsdAgain.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btnOk:
                if (TextUtils.isEmpty(strPsd)) {
                    showToast("请输入新密码");
                    return;
                }
                // The length check uses the trimmed text: "pass123", 7 characters, fails and
                // "pass1234", 8 characters, passes.
                if (TextUtils.isEmpty(strPsd) ||
                        strPsd.length() < 8 || strPsd.length() > 16) {
                    showToast("新密码不符合规范");
                    return;//密码不符合规范
                }
                //校验第二次输入密码与第一次是否一致
                if (TextUtils.isEmpty(strPsdAgain)) {
                    showToast("请再次输入新密码");
                    return;
                }
                // Both values were trimmed, so "abcd1234 " and "abcd1234" count as equal.
                if (!strPsd.equals(strPsdAgain)) {
                    showToast("密码不一致，请重新输入");
                    return;//密码不一致
                }
                // The progress indicator opened here is closed in both requestSuccess and
                // requestFail for "resetPass"; onCompleted leaves it alone.
                openprogress();
                ResetPassReq req = new ResetPassReq();
                req.reqBody = new ResetPassReq.ReqBody();
                req.reqBody.id = id;
                req.reqBody.verifyCode = verifyCode;
                req.reqBody.password = strPsd;

                AppModel.getInstance().resetPass(REQUEST_KEY, req, this);
                break;
        }
    }

    @Override
    public void requestSuccess(String url, String data, String msg) {
        if ("resetPass".equals(url)) {
            closeprogress();
            ToastImageUtils.showToast(R.mipmap.success, "密码重置成功");
            if (isChangePassword) {
                // Change-password mode opens login after clearing BaseAppManager's activities,
                // instead of returning to ForgetPsdActivity.
                BaseAppManager.getInstance().clear();
                readyGo(LoginActivity.class);
            } else {
                // Paired with ForgetPsdActivity.onActivityResult, which finishes on RESULT_OK for
                // REQUEST_CODE_RESET_PASS, so both screens close together.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void requestFail(String url, String data, int code, String msg) {
        if ("resetPass".equals(url)) {
            closeprogress();
            // Shows the msg argument, not data.
            showToast(msg);
        }
    }

    @Override
    public void onCompleted(String url) {

    }
}

/*
 * Runs the first step of password recovery or change. The user enters a login name and asks the
 * presenter for a verification code, then submits the name and code together. The presenter
 * answers through setGetCheckCodeText, which updates the code button, and through intentResetPass,
 * which opens ResetPassActivity so the new password can be entered. The isChangePassword flag from
 * the launching bundle picks the title and is passed on to ResetPassActivity. When that screen
 * returns RESULT_OK under REQUEST_CODE_RESET_PASS, this screen finishes too.
 */
package com.pridezo.stationmaster.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.base.BaseActivity;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.bean.req.VerifyNameAndCodeReq;
import com.pridezo.stationmaster.bean.req.VerifyUserNameReq;
import com.pridezo.stationmaster.contract.ForgetPsdContract;
import com.pridezo.stationmaster.presenter.ForgetPsdPresenter;

/**
 * 忘记密码 & 修改密码
 */
public class ForgetPsdActivity extends BaseActivity implements ForgetPsdContract.View {

    @BindView(R.id.edUserName)
    EditText edUserName;
    @BindView(R.id.edValidCode)
    EditText edValidCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * Created in initViewsAndEvents with this view and REQUEST_KEY; both click paths in onClick
     * call it.
     */
    ForgetPsdContract.Presenter presenter;

    /**
     * Read from the launching bundle; getBoolean gives false when the key is absent, which selects
     * the forgot-password title.
     */
    private boolean isChangePassword;
    /**
     * The request code for ResetPassActivity. onActivityResult compares it with requestCode.
     */
    private static final int REQUEST_CODE_RESET_PASS = 1000;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forget_psd;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        isChangePassword = bundle.getBoolean("isChangePassword");
    }

    @Override
    protected void initViewsAndEvents() {
        if (isChangePassword) {
            setTitleString("修改密码");
        } else {
            setTitleString("忘记密码");
        }

        presenter = new ForgetPsdPresenter(this, REQUEST_KEY);

        // Both views share this activity's onClick, which tells them apart by view id.
        btnNext.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both fields are read and trimmed on every click, so input of only spaces counts as empty
        // and only the trimmed values are sent.
        String strUserName = edUserName.getText().toString().trim();
        String strValidCode = edValidCode.getText().toString().trim();
        switch (v.getId()) {
            //下一步
            case R.id.btnNext:
                if (TextUtils.isEmpty(strUserName)) {
                    showToast("请输入用户名");
                    return;
                }
                if (TextUtils.isEmpty(strValidCode)) {
                    showToast("请输入验证码");
                    return;
                }
                VerifyNameAndCodeReq verifyNameAndCodeReq = new VerifyNameAndCodeReq();
                verifyNameAndCodeReq.reqBody = new VerifyNameAndCodeReq.ReqBody();
                verifyNameAndCodeReq.reqBody.loginName = strUserName;
                verifyNameAndCodeReq.reqBody.verifyCode = strValidCode;
                // The code type is the constant "1" for every request built here.
                verifyNameAndCodeReq.reqBody.verifyCodeType = "1";

                presenter.verifyNameAndCode(verifyNameAndCodeReq);
                break;
            //获取验证码
            case R.id.tvGetCode:
                // Getting a code needs only the user name; the code field is not checked on this
                // path.
                if (TextUtils.isEmpty(strUserName)) {
                    showToast("请输入用户名");
                    return;
                }
                VerifyUserNameReq verifyUserNameReq = new VerifyUserNameReq();
                verifyUserNameReq.reqBody = new VerifyUserNameReq.ReqBody();
                verifyUserNameReq.reqBody.loginName = strUserName;

                presenter.verificationCode(verifyUserNameReq);
                break;
            default:
                break;
        }
    }

    @Override
    public void setGetCheckCodeText(String value) {
        // Only the exact label "重新获取" makes the button clickable. Any other value disables it, so
        // no further code request can be sent while the presenter shows other text.
        if ("重新获取".equals(value)) {
            tvGetCode.setClickable(true);
        } else {
            tvGetCode.setClickable(false);
        }
        tvGetCode.setText(value);
    }

    @Override
    public void intentResetPass(String id, String verifyCode) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("verifyCode", verifyCode);
        // Forwarding the flag lets ResetPassActivity choose between returning here and opening
        // login.
        bundle.putBoolean("isChangePassword", isChangePassword);
        // Started for a result so that onActivityResult can close this screen once the reset
        // succeeds.
        readyGoForResult(ResetPassActivity.class, REQUEST_CODE_RESET_PASS, bundle);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK together with REQUEST_CODE_RESET_PASS finishes. A cancelled reset, such
        // as a back press that returns RESULT_CANCELED, leaves the user here to try again.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE_RESET_PASS:
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}

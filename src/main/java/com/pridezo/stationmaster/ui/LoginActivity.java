/*
 * Login screen. It checks the user name, a password of 8 to 16 characters and the agreement
 * checkbox before it hands the credentials to LoginPresenter, which calls intentHome on success.
 * It also links to the forgot-password flow and to the agreement and privacy web pages. On start
 * it checks location permission and asks the presenter for app version info.
 */
package com.pridezo.stationmaster.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pridezo.base.BaseActivity;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.contract.LoginContract;
import com.pridezo.stationmaster.presenter.LoginPresenter;
import com.pridezo.utils.ViewDataUtils;
import com.pridezo.utils.permission.LocationUtil;

@Route(path = "/stationmaster/LoginActivity")
public class LoginActivity extends BaseActivity implements LoginContract.View{
    @BindView(R.id.edUserName)
    EditText edUserName;
    @BindView(R.id.edPsd)
    EditText edPsd;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvForgetPsd)
    TextView tvForgetPsd;
    @BindView(R.id.cbTip)
    CheckBox cbTip;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.tvPolicy)
    TextView tvPolicy;
    /**
     * Created in initViewsAndEvents with this view, REQUEST_KEY and the activity.
     */
    private LoginContract.Presenter presenter;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        presenter = new LoginPresenter(this, REQUEST_KEY, mActivity);

        btnLogin.setOnClickListener(this);
        tvForgetPsd.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        tvPolicy.setOnClickListener(this);
        ViewDataUtils.setTvUnderline(tvAgreement);
        ViewDataUtils.setTvUnderline(tvPolicy);

        LocationUtil.checkLocationPermissions(this);
        presenter.appVersionInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both fields are trimmed, so surrounding spaces don't count toward the password length
        // and are not sent.
        String strUserName = edUserName.getText().toString().trim();
        String strPsd = edPsd.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tvForgetPsd:
                //跳转忘记密码页面
                readyGo(ForgetPsdActivity.class);
                break;
            case R.id.btnLogin:
                if (TextUtils.isEmpty(strUserName)) {
                    showToast("请输入用户名");
                    return;
                }
                if (TextUtils.isEmpty(strPsd)) {
                    showToast("请输入密码");
                    return;
                }
                //校验密码8~16位
                if (TextUtils.isEmpty(strPsd) ||
                        strPsd.length() < 8 || strPsd.length() > 16) {
                    showToast("密码不符合规范");
                    return;//密码不符合规范
                }
                // The checks run in order, so the agreement prompt appears only after the name and
                // password pass.
                if (!cbTip.isChecked()) {
                    showToast("请阅读并同意《用户服务协议》及《隐私保护政策》");
                    return;
                }
                presenter.login(strUserName, strPsd);
                break;
            case R.id.tvAgreement:
                ViewDataUtils.intentAgreeUrlWebView(mActivity);
                break;
            case R.id.tvPolicy:
                ViewDataUtils.privacyAgreementWebView(mActivity);
                break;
            default:
                break;
        }
    }

    @Override
    public void intentHome() {
        // finish removes login from the back stack, so pressing back on the home screen does not
        // return here.
        readyGo(HomeActivity.class);
        finish();
    }


}

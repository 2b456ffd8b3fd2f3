/*
 * Shows the account screen: it wires the row click handlers, fills in the installed version, then
 * starts two requests, one for the logged-in user's names and one silent version check. The
 * user-info and logout requests report back through this fragment's own RequestListener methods,
 * which tell them apart by the url string ("loginUserInfo" or "exitApp"). Version checks use an
 * inline listener instead, whose isClick flag chooses between a red dot on the version row and a
 * visible update flow or toast. Tapping the version row repeats the check with isClick true, after
 * opening a progress indicator that both of its callbacks close.
 */
package com.pridezo.stationmaster.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.api.CommonLibModel;
import com.pridezo.base.BaseFragment;
import com.pridezo.network.rxrequest.RequestListener;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.api.AppModel;
import com.pridezo.stationmaster.bean.AppVersionBean;
import com.pridezo.stationmaster.bean.MineBean;
import com.pridezo.stationmaster.ui.ForgetPsdActivity;
import com.pridezo.stationmaster.utils.VersionUpdateUtil;
import com.pridezo.utils.DeviceInfoUtil;
import com.pridezo.utils.JsonUtils;
import com.pridezo.utils.MyDialog;
import com.pridezo.utils.ViewDataUtils;

import q.rorbin.badgeview.QBadgeView;

/**
 * 我的
 *
 */
public class MineFrag extends BaseFragment implements View.OnClickListener, RequestListener {

    @BindView(R.id.llLoading)
    LinearLayout llLoading;
    @BindView(R.id.tvLoginName)
    TextView tvLoginName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.rlChangePassword)
    RelativeLayout rlChangePassword;
    @BindView(R.id.rlFeedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rlVersion)
    RelativeLayout rlVersion;
    @BindView(R.id.llVersionDes)
    LinearLayout llVersionDes;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvOutLogin)
    TextView tvOutLogin;
    @BindView(R.id.rlUserServicesAgreement)
    RelativeLayout rlUserServicesAgreement;
    @BindView(R.id.rlPrivacyPolicy)
    RelativeLayout rlPrivacyPolicy;

    /**
     * Red dot attached to llVersionDes; it is created in initViewsAndEvents and is only given a
     * number when the silent check finds a newer build, so it has to exist before any
     * appVersionInfo(false) reply arrives.
     */
    private QBadgeView badgeView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_mine;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initViewsAndEvents() {
        rlChangePassword.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);
        rlVersion.setOnClickListener(this);
        tvOutLogin.setOnClickListener(this);
        rlUserServicesAgreement.setOnClickListener(this);
        rlPrivacyPolicy.setOnClickListener(this);
        //红点
        badgeView = new QBadgeView(mActivity);
        // The badge text colour equals its background, so the number 1 set later does not show as
        // text and the badge reads as a plain red dot; the tiny text size and padding keep it
        // small, and it sits at the top end corner offset by 8 and 10.
        badgeView.bindTarget(llVersionDes)
                .setBadgeBackgroundColor(getResources().getColor(R.color.c_f52d2d))
                .setBadgeTextSize(4, true)
                .setBadgeTextColor(getResources().getColor(R.color.c_f52d2d))
                .setBadgePadding(1, true)
                .setShowShadow(false)
                .setGravityOffset(8, 10, true)
                .setBadgeGravity(Gravity.TOP | Gravity.END);
        tvVersion.setText("V" + DeviceInfoUtil.getVersionName());
        // User info is requested first; the version check then runs with isClick false, so it
        // never toasts or opens the update flow and can only show the dot.
        loginUserInfo();
        appVersionInfo(false);
    }

    /**
     * Compares the server's internalVersionNo with the installed version code. Example: server 12
     * and installed 11 means a newer build, so with isClick true the update logic runs and with
     * false the badge is set to 1; server 11 and installed 11 only toasts "already latest" when
     * isClick is true. A reply that parses to null does nothing.
     */
    private void appVersionInfo(boolean isClick) {
        AppModel.getInstance().appVersionInfo(REQUEST_KEY, new RequestListener() {
            @Override
            public void requestSuccess(String url, String data, String msg) {
                // closeprogress runs on every reply, including the silent check where no progress
                // was opened.
                closeprogress();
                AppVersionBean appVersionBean = JsonUtils.object(data, AppVersionBean.class);
                if (appVersionBean != null) {
                    int apkVersionCode = DeviceInfoUtil.getVersionCode();
                    if (appVersionBean.internalVersionNo > apkVersionCode) {
                        if (isClick) {
                            VersionUpdateUtil.getInstance().setVersionUpdateLogic(mActivity, appVersionBean);
                        } else {
                            //显示红点
                            badgeView.setBadgeNumber(1);
                        }
                    } else if (isClick) {
                        showToast("已经是最新版本");
                    }
                }
            }

            @Override
            public void requestFail(String url, String data, int code, String msg) {
                // Failures stay quiet for the automatic check and only surface as a toast after a
                // tap.
                closeprogress();
                if (isClick)
                    showToast(msg);
            }

            @Override
            public void onCompleted(String url) {

            }
        });
    }

    /**
     * 获取登陆用户信息
     */
    private void loginUserInfo() {
        // The reply returns to this fragment's own requestSuccess or requestFail, handled in their
        // "loginUserInfo" branch.
        AppModel.getInstance().loginUserInfo(REQUEST_KEY, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlChangePassword:
                // ForgetPsdActivity is reused for this row; it receives isChangePassword set to
                // true in its extras.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isChangePassword", true);
                readyGo(ForgetPsdActivity.class, bundle);
                break;
            case R.id.rlFeedback:
                readyGo(FeedbackActivity.class);
                break;
            case R.id.rlVersion:
                // Progress is opened before the tap-triggered check; both callbacks in
                // appVersionInfo close it.
                openprogress();
                appVersionInfo(true);
                break;
            case R.id.tvOutLogin:
                // Logout only starts when the right button is confirmed; the left button and
                // dismissal do nothing. The exitApp reply comes back to this fragment's listener
                // methods.
                MyDialog.dialog2Btn(mActivity, "确定退出当前账号吗？", new MyDialog.Dialog2Listener() {
                    @Override
                    public void rightOnclick() {
                        openprogress();
                        CommonLibModel.getInstance().exitApp(REQUEST_KEY, MineFrag.this);
                    }

                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void dismiss() {

                    }
                });
                break;
            case R.id.rlUserServicesAgreement:
                //跳转网页打开用户服务协议
                ViewDataUtils.intentAgreeUrlWebView(mActivity);
                break;
            case R.id.rlPrivacyPolicy:
                //跳转网页打开隐私政策
                ViewDataUtils.privacyAgreementWebView(mActivity);
                break;
        }
    }

    /**
     * Shared success handler for the requests that pass this fragment as listener; a url matching
     * neither branch is ignored.
     */
    @Override
    public void requestSuccess(String url, String data, String msg) {
        if ("loginUserInfo".equals(url)) {
            // refreshView is called before parsing, so it runs even when the data does not parse
            // and the names stay unchanged.
            refreshView();
            MineBean mineBean = JsonUtils.object(data, MineBean.class);
            if (mineBean != null) {
                tvLoginName.setText(mineBean.loginName);
                tvName.setText(mineBean.name);
            }
        } else if ("exitApp".equals(url)) {
            closeprogress();
            ViewDataUtils.outLogin(mActivity);
        }
    }

    @Override
    public void requestFail(String url, String data, int code, String msg) {
        if ("loginUserInfo".equals(url)) {
            // A failed user-info load shows an error view whose click shows loading again and
            // repeats the request, so the user can retry any number of times.
            showError(msg, v -> {
                showLoading();
                loginUserInfo();
            });
        } else if ("exitApp".equals(url)) {
            // A failed logout closes the progress and shows the server message without calling
            // outLogin.
            closeprogress();
            showToast(msg);
        }
    }

    @Override
    public void onCompleted(String url) {

    }

}

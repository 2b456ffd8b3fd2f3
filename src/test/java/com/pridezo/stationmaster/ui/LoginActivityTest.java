/*
 * Drives the login screen under Robolectric. Each test builds a fresh LoginActivity, fills both
 * fields and may tick the agreement box through open, then presses the login button. Validation
 * failures are read back from the latest toast. Successful and rejected logins go through the test
 * server, and the tests check the stored token, the shared preferences and the next started
 * activity.
 */
package com.pridezo.stationmaster.ui;

import android.app.Activity;

import com.pridezo.BaseApplication;
import com.pridezo.stationmaster.AppTestBase;
import com.pridezo.stationmaster.R;
import com.pridezo.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 登录：输入校验、登录成功保存 token 并进入首页、密码错误提示服务器消息。 */
public class LoginActivityTest extends AppTestBase {

    private LoginActivity open(String name, String psd, boolean agree) {
        // The activity is built fully set up before typing, so the text fields exist. The
        // agreement checkbox is clicked only when agree is true; otherwise it keeps its initial
        // state.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edUserName, name);
        type(login, R.id.edPsd, psd);
        if (agree) {
            click(login, R.id.cbTip);
        }
        return login;
    }

    private static String toastAfterClick(Activity activity) {
        // Resetting first means a click that shows no toast yields null instead of an earlier
        // message.
        ShadowToast.reset();
        click(activity, R.id.btnLogin);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void inputChecksInOrder() {
        // Each step corrects exactly one field, so the toasts prove the checks run in order: name,
        // password present, password rule, agreement. Both the padded 7-character " abc1234 " and
        // the 17-character value fail the rule. "abc12345" gets past it and stops at the agreement
        // check.
        LoginActivity login = open("", "", false);
        assertEquals("请输入用户名", toastAfterClick(login));
        type(login, R.id.edUserName, " zhanzhang01 ");
        assertEquals("请输入密码", toastAfterClick(login));
        type(login, R.id.edPsd, " abc1234 ");
        assertEquals("密码不符合规范", toastAfterClick(login));
        type(login, R.id.edPsd, "abc1234567890abcd");
        assertEquals("密码不符合规范", toastAfterClick(login));
        type(login, R.id.edPsd, "abc12345");
        assertEquals("请阅读并同意《用户服务协议》及《隐私保护政策》", toastAfterClick(login));
        assertFalse(BaseApplication.getInstance().isLogined());
    }

    @Test
    public void goodLoginStoresTokenAndOpensHome() {
        SpUtil.setSpValue("agreeUserAgreemen", true);
        LoginActivity login = open(" zhanzhang01 ", "abc12345", true);
        click(login, R.id.btnLogin);
        // The login call completes asynchronously, so the test waits for the activity to finish
        // before reading the token and preferences it stored.
        waitFor(login::isFinishing);
        assertTrue(server.tokenValid(BaseApplication.getInstance().getToken()));
        assertEquals("13800000001", SpUtil.getSpValue("mobile_no", ""));
        assertTrue(((String) SpUtil.getSpValue("UserBean", "")).contains("王站长"));
        assertEquals(HomeActivity.class, next(login).getClass());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        // "abc123456" passes local validation, so the error text comes from the server response.
        // The screen stays open and no login is recorded.
        LoginActivity login = open("zhanzhang01", "abc123456", true);
        click(login, R.id.btnLogin);
        assertEquals("用户名或密码错误", waitForToast());
        assertFalse(login.isFinishing());
        assertFalse(BaseApplication.getInstance().isLogined());
    }
}

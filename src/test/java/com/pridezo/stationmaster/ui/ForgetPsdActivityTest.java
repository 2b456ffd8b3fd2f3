/*
 * End-to-end tests of the forgot-password and reset-password screens against the stub server. Two
 * helpers carry the shared path. verify requests a code, reads the code the server issued, submits
 * it and opens the reset page. reset enters the new password twice and waits for the success
 * toast. The tests reach these pages from the login screen and from the Mine tab, prove the new
 * password by logging in with it, and separately walk through each input check and server error.
 */
package com.pridezo.stationmaster.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridezo.BaseApplication;
import com.pridezo.stationmaster.AppTestBase;
import com.pridezo.stationmaster.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 忘记密码、重置密码（新密码可登录）、从“我的”修改密码。 */
public class ForgetPsdActivityTest extends AppTestBase {

    /** 获取验证码并下一步，返回打开的重置密码页。 */
    private static ResetPassActivity verify(Activity forget, String name) {
        type(forget, R.id.edUserName, name);
        click(forget, R.id.tvGetCode);
        // Once the code request succeeds, the button shows a seconds countdown such as 59s, which
        // the regex matches; while it counts, the button must not be tappable.
        waitFor(() -> text(forget, R.id.tvGetCode).matches("\\d+s"));
        assertFalse(forget.findViewById(R.id.tvGetCode).isClickable());
        // Uses the code the stub server recorded for this user.
        type(forget, R.id.edValidCode, server.lastCode(name));
        click(forget, R.id.btnNext);
        // The next page starts asynchronously after the code is checked, so the test polls for an
        // intent that names a component.
        waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null
                && shadowOf(forget).peekNextStartedActivity().getComponent() != null);
        return next(forget);
    }

    /** 输入两次新密码并确定，等到“密码重置成功”的图片提示。 */
    private static void reset(ResetPassActivity reset, String psd) {
        type(reset, R.id.edPsd, psd);
        type(reset, R.id.edPsdAgain, psd);
        click(reset, R.id.btnOk);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The success toast has a custom view whose second child holds the text, so the assertion
        // reads child 1.
        View text = ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1);
        assertEquals("密码重置成功", ((TextView) text).getText().toString());
    }

    @Test
    public void forgotPasswordResetsAndNewPasswordLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tvForgetPsd);
        ForgetPsdActivity forget = next(login);
        assertEquals("忘记密码", text(forget, R.id.tvTitle));
        ResetPassActivity reset = verify(forget, "zhanzhang01");
        assertEquals("密码重置", text(reset, R.id.tvTitle));
        reset(reset, "newpass88");
        // Reset finishes itself on success; its result is then delivered by hand, because
        // Robolectric does not pass results between activities by itself.
        assertTrue(reset.isFinishing());
        shadowOf(forget).receiveResult(reset.getIntent(), shadowOf(reset).getResultCode(), null);
        // Getting that result makes the forgot-password page finish as well.
        assertTrue(forget.isFinishing());
        // Passes only if the server stored the new password, since login fails the test on any
        // error.
        login("zhanzhang01", "newpass88");
    }

    @Test
    public void inputChecksAndServerErrors() {
        ForgetPsdActivity forget = Robolectric.buildActivity(ForgetPsdActivity.class).setup().get();
        // These checks are local: the toasts are read straight after the click, with no wait.
        click(forget, R.id.tvGetCode);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        click(forget, R.id.btnNext);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        // Even with a name entered, next is refused until a code is typed.
        type(forget, R.id.edUserName, "nobody");
        click(forget, R.id.btnNext);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // This request goes to the server, so the test waits for a toast other than the last local
        // one.
        click(forget, R.id.tvGetCode);
        assertEquals("用户名不存在", waitForToastOtherThan("请输入验证码"));
        type(forget, R.id.edUserName, "zhanzhang01");
        click(forget, R.id.tvGetCode);
        waitFor(() -> server.lastCode("zhanzhang01") != null);
        // A leading x keeps the typed code from matching the issued one, which gives the
        // wrong-code error.
        type(forget, R.id.edValidCode, "x" + server.lastCode("zhanzhang01"));
        click(forget, R.id.btnNext);
        assertEquals("验证码错误", waitForToastOtherThan("用户名不存在"));
        type(forget, R.id.edValidCode, server.lastCode("zhanzhang01"));
        // A valid code paired with a different user name gets the mismatch error.
        type(forget, R.id.edUserName, "zhanzhang02");
        click(forget, R.id.btnNext);
        assertEquals("用户名与验证码不匹配", waitForToastOtherThan("验证码错误"));
        // None of these failures opened the reset page.
        assertNull(shadowOf(forget).peekNextStartedActivity());
    }

    @Test
    public void resetPasswordChecks() {
        ResetPassActivity reset = Robolectric.buildActivity(ResetPassActivity.class).setup().get();
        // Each row holds new password, repeat and expected toast. The rows show that 7 and 17
        // characters are rejected and 8 accepted, and that an empty or different repeat is caught
        // only after the length check.
        String[][] cases = {{"", "", "请输入新密码"}, {"abc1234", "", "新密码不符合规范"},
                {"abc1234567890abcd", "", "新密码不符合规范"}, {"abc12345", "", "请再次输入新密码"},
                {"abc12345", "abc12346", "密码不一致，请重新输入"}};
        for (String[] c : cases) {
            type(reset, R.id.edPsd, c[0]);
            type(reset, R.id.edPsdAgain, c[1]);
            click(reset, R.id.btnOk);
            // Read right after the click with no wait, so every one of these checks is local.
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void changePasswordFromMineTab() {
        HomeActivity home = openHomeAs("zhanzhang01", "abc12345").get();
        click(home, R.id.rbMine);
        click(home, R.id.rlChangePassword);
        // The same forgot-password screen is reused, titled for changing the password.
        ForgetPsdActivity forget = next(home);
        assertEquals("修改密码", text(forget, R.id.tvTitle));
        ResetPassActivity reset = verify(forget, "zhanzhang01");
        reset(reset, "newpass88");
        // A change made from home closes both home and the forgot page, then opens login.
        assertTrue(home.isFinishing() && forget.isFinishing());
        assertEquals(LoginActivity.class, next(reset).getClass());
        // isLogined still reports true at this point, after the login page has opened.
        assertTrue(BaseApplication.getInstance().isLogined());
        login("zhanzhang01", "newpass88");
    }

    /**
     * Waits until the latest toast text differs from the given one; a reply whose text equals it
     * would run waitFor out of rounds.
     */
    private static String waitForToastOtherThan(String previous) {
        waitFor(() -> !previous.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }
}

/*
 * Robolectric tests of the home screen against the stub server. Tab buttons switch the pager, and
 * the back key needs a second press within two seconds to exit. The user agreement dialog appears
 * on the first entry after login until it is accepted; declining logs out whether or not the
 * logout request gets through. The management tab's web view is checked for its URL, cookies, user
 * agent, in-page back navigation, and the JavaScript bridge that hides the tab bar and opens the
 * dialer.
 */
package com.pridezo.stationmaster.ui;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.pridezo.BaseApplication;
import com.pridezo.base.BaseWebActivity;
import com.pridezo.base.html.JsInteractor;
import com.pridezo.stationmaster.AppTestBase;
import com.pridezo.stationmaster.R;
import com.pridezo.utils.DeviceInfoUtil;
import com.pridezo.utils.SpUtil;
import com.pridezo.widgets.XViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 首页页签与双击退出、首次进入首页的用户协议弹窗、网页管理标签页及其 JsInteractor。 */
public class HomeActivityTest extends AppTestBase {

    private static HomeActivity openHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static Dialog waitForAgreement() {
        // Requires the confirm button, so a different dialog shown first does not end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void tabsSwitchPagesAndDoubleBackExits() throws InterruptedException {
        HomeActivity home = openHomeAs("zhanzhang01", "abc12345").get();
        // The pager pages are ordered order 0, management 1, mine 2.
        XViewPager pager = home.findViewById(R.id.xvpContainer);
        click(home, R.id.rbManagement);
        assertEquals(1, pager.getCurrentItem());
        click(home, R.id.rbMine);
        assertEquals(2, pager.getCurrentItem());
        click(home, R.id.rbOrder);
        assertEquals(0, pager.getCurrentItem());

        // Read from resources, so the assertion follows the app's hint text.
        String hint = home.getString(R.string.double_click_exit);
        home.onBackPressed();
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        // 超过两秒再按只是再提示一次
        Thread.sleep(2100);
        // Clears the first toast, so the next assertion proves that a new one appeared.
        ShadowToast.reset();
        home.onBackPressed();
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // This press comes right after the previous one, inside the two-second window, so the
        // activity finishes.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void agreeingKeepsTheAgreementAway() {
        // The agreement flag is not set, so the dialog is expected.
        login("zhanzhang01", "abc12345");
        HomeActivity home = openHome();
        Dialog dialog = waitForAgreement();
        // Not cancelable, so the back key does not close it.
        assertFalse(shadowOf(dialog).isCancelable());
        TextView info = dialog.findViewById(R.id.tvInfo);
        ClickableSpan[] links = ((Spanned) info.getText()).getSpans(0, info.length(), ClickableSpan.class);
        // The text holds four links; the second opens the privacy page in the in-app web activity,
        // with its URL passed as an extra.
        assertEquals(4, links.length);
        links[1].onClick(info);
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("http://static.example/vndslot/privacy.html", privacy.getStringExtra("url"));

        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        // A second home opened after confirming must add no dialog, so the count stays at the
        // single one shown earlier.
        openHome();
        // 弹窗在 500 ms 后才会出现：等够一秒
        long end = System.currentTimeMillis() + 1000;
        // A wall-clock condition: waitFor simply keeps idling the looper until a second has
        // passed.
        waitFor(() -> System.currentTimeMillis() >= end);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void decliningLogsOut() {
        // 退出接口不通：关掉进度框，提示原因，照样退出登录
        login("zhanzhang01", "abc12345");
        HomeActivity offline = openHome();
        Dialog agreement = waitForAgreement();
        // With the server unreachable, declining sends a logout that fails with the
        // connection-failure toast.
        withServerUnreachable(() -> {
            agreement.findViewById(R.id.tv_cancel).performClick();
            assertEquals("连接失败", waitForToast());
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(offline.isFinishing());
        // The local session is cleared even though the server never got the logout.
        assertFalse(BaseApplication.getInstance().isLogined());

        login("zhanzhang01", "abc12345");
        // The token is kept so the test can later check that the server revoked exactly this one.
        String token = BaseApplication.getInstance().getToken();
        HomeActivity home = openHome();
        waitForAgreement().findViewById(R.id.tv_cancel).performClick();
        // With the server reachable, declining revokes the token on the server, and then the page
        // finishes.
        waitFor(() -> !server.tokenValid(token));
        waitFor(home::isFinishing);
        assertFalse(BaseApplication.getInstance().isLogined());
        // After logging out, the page starts the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void managementTabLoadsThePageWithCookiesAndTalksToHome() {
        login("zhanzhang01", "abc12345");
        // The flag is set directly, so no agreement dialog interrupts the tab switch.
        SpUtil.setSpValue("agreeUserAgreemen", true);
        HomeActivity home = openHome();
        click(home, R.id.rbManagement);
        WebView web = home.findViewById(R.id.webView);
        ShadowWebView shadowWeb = shadowOf(web);
        String url = "https://app.example/manageIndex";
        // Selecting the tab loads the page; Robolectric records the URL instead of fetching it.
        assertEquals(url, shadowWeb.getLastLoadedUrl());
        // The cookies come from the logged-in user's data, the token and the device id; the full
        // cookie string is the failure message, so a miss shows every cookie.
        String cookies = CookieManager.getInstance().getCookie(url);
        for (String cookie : new String[]{"token=" + BaseApplication.getInstance().getToken(), "id=1001",
                "name=王站长", "mobileNo=13800000001", "reqEquipId=" + DeviceInfoUtil.getUuid()}) {
            assertTrue(cookies, cookies.contains(cookie));
        }
        // The app appends its own name and version, after a space, to the user agent.
        assertTrue(web.getSettings().getUserAgentString().endsWith(" stationmaster/1.0.0"));

        // 网页内跳到下一页后，返回键先在网页里后退
        shadowWeb.pushEntryToHistory(url);
        // Two history entries let the web view go back, so the first back press navigates inside
        // the page.
        shadowWeb.pushEntryToHistory("https://app.example/orderDetail");
        home.onBackPressed();
        assertEquals(url, web.getUrl());
        // No toast proves that the press went to the web view and not to the exit logic.
        assertNull(ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        // With no history left, the press falls through to the double-back exit hint.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // The bridge is registered under the name stationmaster; the test calls its methods
        // directly, not through JavaScript.
        JsInteractor js = (JsInteractor) shadowWeb.getJavascriptInterface("stationmaster");
        // true hides both the tab bar and its divider line; false shows the bar again.
        js.hideTabBar(true);
        assertEquals(View.GONE, home.findViewById(R.id.rgTabbar).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.vLine).getVisibility());
        js.hideTabBar(false);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rgTabbar).getVisibility());
        // Opens the dialer with the given URI rather than placing the call.
        js.callPhone("tel:10086");
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }
}

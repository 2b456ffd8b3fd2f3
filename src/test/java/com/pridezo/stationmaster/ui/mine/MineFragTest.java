package com.pridezo.stationmaster.ui.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridezo.BaseApplication;
import com.pridezo.base.BaseWebActivity;
import com.pridezo.stationmaster.AppTestBase;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.ui.HomeActivity;
import com.pridezo.stationmaster.ui.LoginActivity;
import com.pridezo.utils.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20 我的页面、J24 版本更新、J26 协议与隐私页面、J25 退出登录（确认退出与接口返回 401 时强制退出）。 */
public class MineFragTest extends AppTestBase {

    private HomeActivity openHome() {
        HomeActivity home = openHomeAs("zhanzhang01", "abc12345").get();
        click(home, R.id.rbMine);
        waitFor(() -> "zhanzhang01".equals(text(home, R.id.tvLoginName)));
        return home;
    }

    private static int badgeNumber(HomeActivity home) {
        ViewGroup frame = (ViewGroup) home.findViewById(R.id.llVersionDes).getParent();
        QBadgeView badge = (QBadgeView) frame.getChildAt(1);
        return ReflectionHelpers.getField(badge, "number");
    }

    /** 等待最新弹出的、含有该控件的对话框。 */
    private static Dialog waitForDialog(int viewId) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void minePageShowsProfileVersionAndRedDot() {
        HomeActivity home = openHome();
        assertEquals("王站长", text(home, R.id.tvName));
        assertEquals("V1.0.0", text(home, R.id.tvVersion));
        assertEquals(0, badgeNumber(home));
        click(home, R.id.rlVersion);
        assertEquals("已经是最新版本", waitForToast());

        server.releaseVersion(2, 0);
        HomeActivity again = openHome();
        waitFor(() -> badgeNumber(again) == 1);
    }

    @Test
    public void optionalUpdateDownloadsAndInstalls() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.releaseVersion(2, 0);
        HomeActivity home = openHome();
        Dialog update = waitForDialog(R.id.tvMsg);
        assertEquals("1. 优化派单流程\n2. 修复已知问题", text(update, R.id.tvMsg));
        assertEquals("稍后更新", text(update, R.id.tvCancel));
        assertTrue(shadowOf(update).isCancelable());
        update.findViewById(R.id.tvConfirm).performClick();
        // 存储卡不可用：下载对话框关掉，不下载
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(home.isFinishing());

        // 从我的页面再检查一次更新，存储卡可用时下载并安装
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(home, R.id.rlVersion);
        waitForDialog(R.id.tvMsg).findViewById(R.id.tvConfirm).performClick();
        Dialog download = waitForDialog(R.id.mProgress);
        waitFor(home::isFinishing);
        assertFalse(download.isShowing());
        assertEquals(100, (int) ReflectionHelpers.getField(download.findViewById(R.id.mProgress), "progress"));
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "workerapkdownload/stationmaster.apk"), apk);
        assertEquals(64 * 1024, apk.length());
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndItsCancelExits() {
        server.releaseVersion(2, 1);
        HomeActivity home = openHome();
        Dialog update = waitForDialog(R.id.tvMsg);
        assertEquals("退出", text(update, R.id.tvCancel));
        assertEquals("立即更新", text(update, R.id.tvConfirm));
        assertFalse(shadowOf(update).isCancelable());
        update.findViewById(R.id.tvConfirm).performClick();

        // 没有存储权限时下载对话框留着，强制更新时它的取消就是退出
        Dialog download = waitForDialog(R.id.mProgress);
        assertFalse(shadowOf(download).isCancelable());
        download.findViewById(R.id.tvCancel).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void agreementAndPrivacyOpenTheirPages() {
        HomeActivity home = openHome();
        click(home, R.id.rlUserServicesAgreement);
        BaseWebActivity agreement = next(home);
        assertEquals("http://static.example/vndslot/service.html",
                shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());
        click(home, R.id.rlPrivacyPolicy);
        BaseWebActivity privacy = next(home);
        assertEquals("http://static.example/vndslot/privacy.html",
                shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** 等到登录页以 NEW_TASK|CLEAR_TOP 打开，且 token 和 UserBean 已清除。 */
    private static void assertLoggedOut(HomeActivity home) {
        waitFor(home::isFinishing);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
        assertFalse(BaseApplication.getInstance().isLogined());
        assertNull(SpUtil.getSpValue("UserBean", null));
    }

    @Test
    public void logoutFromMineTab() {
        HomeActivity home = openHome();
        String token = BaseApplication.getInstance().getToken();
        click(home, R.id.tvOutLogin);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定退出当前账号吗？", ((TextView) dialog.findViewById(R.id.tvMsg)).getText().toString());
        dialog.findViewById(R.id.tvCancel).performClick();
        assertTrue(server.tokenValid(token) && !home.isFinishing());
        click(home, R.id.tvOutLogin);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertLoggedOut(home);
        assertFalse(server.tokenValid(token));
    }

    @Test
    public void unknownTokenForcesLogout() {
        HomeActivity home = openHome();
        ListView orders = home.findViewById(R.id.lvOrder);
        waitFor(() -> orders.getAdapter().getCount() > 0);
        server.reset();
        click(home, R.id.tvOutLogin);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertLoggedOut(home);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}

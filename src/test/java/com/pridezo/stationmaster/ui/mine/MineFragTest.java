/*
 * Covers the mine tab on a logged-in home screen. It checks profile text, the version row with its
 * badge, and optional and forced update dialogs through download and install. It also opens the
 * agreement and privacy web pages and logs out, either by confirmation or after the server forgets
 * the token. Tests set the release with releaseVersion before opening home. They control
 * permissions, external storage state and the HTTP client's thread pool through Robolectric
 * shadows and MyHttpClient. Dialogs are found by waiting for the newest showing dialog that
 * contains a known view id.
 */
package com.pridezo.stationmaster.ui.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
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
import com.pridezo.stationmaster.ui.order.OrderFrag;
import com.pridezo.utils.MyHttpClient;
import com.pridezo.utils.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的页面、版本更新、协议与隐私页面、退出登录（确认退出与接口返回 401 时强制退出）。 */
public class MineFragTest extends AppTestBase {

    private HomeActivity openHome() {
        HomeActivity home = openHomeAs("zhanzhang01", "abc12345").get();
        click(home, R.id.rbMine);
        // Waiting for the login name makes sure the profile request has filled the tab before any
        // test reads it.
        waitFor(() -> "zhanzhang01".equals(text(home, R.id.tvLoginName)));
        return home;
    }

    private static int badgeNumber(HomeActivity home) {
        // The badge view is the second child of the version description's parent, and its count is
        // read by reflection from the field named number.
        ViewGroup frame = (ViewGroup) home.findViewById(R.id.llVersionDes).getParent();
        QBadgeView badge = (QBadgeView) frame.getChildAt(1);
        return ReflectionHelpers.getField(badge, "number");
    }

    /** 等待最新弹出的、含有该控件的对话框。 */
    private static Dialog waitForDialog(int viewId) {
        // Checking isShowing and the view id skips older or unrelated dialogs that ShadowDialog
        // may still report as the latest.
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
        // The badge reads zero with the default release. After releaseVersion(2, 0), a freshly
        // opened home shows 1.
        assertEquals(0, badgeNumber(home));
        // 工单页签在检查更新途中销毁，只取消它自己的请求
        home.findViewById(R.id.rlVersion).performClick();
        // The version check has been started before OrderFrag is removed with commitNow. The check
        // must still end in its toast.
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof OrderFrag) {
                home.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
            }
        }
        assertEquals("已经是最新版本", waitForToast());

        // With a second argument of 0 the tests get a cancelable update dialog; with 1, a
        // non-cancelable one.
        server.releaseVersion(2, 0);
        HomeActivity again = openHome();
        waitFor(() -> badgeNumber(again) == 1);
    }

    /** 在存储权限弹窗上作答：同意时授予所请求的权限，再把结果交给页面。 */
    private static void answerPermissionPrompt(HomeActivity home, boolean grant) {
        // The last permission request is answered here. Granting updates the shadow application
        // before the callback and leaves results at 0, which equals PERMISSION_GRANTED. Denying
        // fills every entry with PERMISSION_DENIED.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** 在我的页面检查更新并点立即更新，返回当即弹出的下载对话框（下载可能很快完成，不再等它）。 */
    private static Dialog downloadFromMineTab(HomeActivity home) {
        click(home, R.id.rlVersion);
        // Confirming the update dialog opens the download dialog at once, so the latest dialog is
        // read without waiting.
        waitForDialog(R.id.tvMsg).findViewById(R.id.tvConfirm).performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        assertNotNull(download.findViewById(R.id.mProgress));
        return download;
    }

    @Test
    public void optionalUpdateDownloadsAndInstalls() {
        server.releaseVersion(2, 0);
        HomeActivity home = openHome();
        // Opening home with a newer release shows the update dialog without any click.
        Dialog update = waitForDialog(R.id.tvMsg);
        assertEquals("1. 优化派单流程\n2. 修复已知问题", text(update, R.id.tvMsg));
        assertEquals("稍后更新", text(update, R.id.tvCancel));
        assertTrue(shadowOf(update).isCancelable());
        update.findViewById(R.id.tvConfirm).performClick();
        // 拒绝存储权限：下载对话框留着，取消它
        Dialog waiting = waitForDialog(R.id.mProgress);
        // After a denial the download dialog stays up, and its cancel button is what dismisses it.
        answerPermissionPrompt(home, false);
        assertTrue(waiting.isShowing());
        waiting.findViewById(R.id.tvCancel).performClick();
        // 再试一次，在弹窗上同意后接着下载；存储卡不可用：下载对话框关掉，不下载
        Dialog noCard = downloadFromMineTab(home);
        // External storage has not been set to mounted at this point, so granting closes the
        // download dialog without downloading. The activity keeps running.
        answerPermissionPrompt(home, true);
        assertFalse(noCard.isShowing());
        assertFalse(home.isFinishing());

        // 从我的页面再检查一次更新，存储卡可用时下载并安装
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Dialog download = downloadFromMineTab(home);
        // Home finishing marks the end of the download and install start. The progress view's
        // progress field then reads 100.
        waitFor(home::isFinishing);
        assertFalse(download.isShowing());
        assertEquals(100, (int) ReflectionHelpers.getField(download.findViewById(R.id.mProgress), "progress"));
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // 安装包下在应用自己的目录里，其他应用换不了
        assertEquals(new File(home.getExternalFilesDir("workerapkdownload"), "stationmaster.apk"), apk);
        // The downloaded package must be exactly 64 * 1024 = 65536 bytes.
        assertEquals(64 * 1024, apk.length());
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndItsCancelExits() throws InterruptedException {
        // Permissions and mounted storage are set up front, so confirming the forced update goes
        // straight to downloading.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 下载任务排在一个占着线程的任务后面，取消之后才放行
        CountDownLatch hold = new CountDownLatch(1);
        ExecutorService pool = Executors.newSingleThreadExecutor();
        pool.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        MyHttpClient.getHttpClient().setThreadPool(pool);
        server.releaseVersion(2, 1);
        HomeActivity home = openHome();
        Dialog update = waitForDialog(R.id.tvMsg);
        assertEquals("退出", text(update, R.id.tvCancel));
        assertEquals("立即更新", text(update, R.id.tvConfirm));
        // A forced update relabels cancel as exit, and the dialog cannot be dismissed by
        // cancelling.
        assertFalse(shadowOf(update).isCancelable());
        update.findViewById(R.id.tvConfirm).performClick();

        // 强制更新时下载对话框的取消就是退出，退出时下载也停下，不会再安装
        Dialog download = waitForDialog(R.id.mProgress);
        assertFalse(shadowOf(download).isCancelable());
        download.findViewById(R.id.tvCancel).performClick();
        // Cancel on the forced download dialog finishes the activity immediately.
        assertTrue(home.isFinishing());
        // Releasing the latch lets the queued download run, and awaitTermination allows it up to
        // 10 seconds. The client pool is then replaced with a cached pool for later requests.
        // Main-looper tasks are flushed so any install start would be recorded.
        hold.countDown();
        pool.shutdown();
        assertTrue(pool.awaitTermination(10, TimeUnit.SECONDS));
        MyHttpClient.getHttpClient().setThreadPool(Executors.newCachedThreadPool());
        shadowOf(Looper.getMainLooper()).idle();
        // Every started intent is drained, and none may be the ACTION_VIEW install intent.
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_VIEW, started.getAction());
        }
    }

    @Test
    public void agreementAndPrivacyOpenTheirPages() {
        HomeActivity home = openHome();
        click(home, R.id.rlUserServicesAgreement);
        BaseWebActivity agreement = next(home);
        // Each row opens a BaseWebActivity whose WebView last loaded that row's page address.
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
        // The intent is read from the application shadow, not the activity's. The flags must equal
        // exactly NEW_TASK | CLEAR_TOP.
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
        // Cancelling keeps the server token valid and the activity open.
        assertTrue(server.tokenValid(token) && !home.isFinishing());
        click(home, R.id.tvOutLogin);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertLoggedOut(home);
        // A confirmed logout also makes the server invalidate the token.
        assertFalse(server.tokenValid(token));
    }

    @Test
    public void unknownTokenForcesLogout() {
        HomeActivity home = openHome();
        ListView orders = home.findViewById(R.id.lvOrder);
        // Waiting for orders lets the home page's loads complete before server.reset makes the
        // current token unknown. Only the logout request then meets the rejection.
        waitFor(() -> orders.getAdapter().getCount() > 0);
        server.reset();
        click(home, R.id.tvOutLogin);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertLoggedOut(home);
        // A forced logout shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}

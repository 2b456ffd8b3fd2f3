/*
 * Base class for Robolectric tests that drive the app against a stub server. The server is started
 * when this class is loaded, and its base URL goes into a system property before any test code
 * runs. Every test then resets the server first. The helpers act on the UI the way a user would
 * and then poll the main looper until an async result arrives. login, openHomeAs and next build on
 * waitFor, and the small view helpers look views up by id and cast them.
 */
package com.pridezo.stationmaster;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pridezo.BaseApplication;
import com.pridezo.network.rxrequest.RequestListener;
import com.pridezo.stationmaster.api.AppModel;
import com.pridezo.stationmaster.ui.HomeActivity;
import com.pridezo.utils.SpUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试基类：启动桩服务器并把应用指向它，提供等待、登录和跟随跳转的方法。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static, so one server is shared by the tests of every subclass.
     */
    protected static final StubServer server = StubServer.start(0);

    static {
        // The static block runs right after the field above is set, so the property exists before
        // any test touches the app.
        System.setProperty("stationmaster.host", server.baseUrl());
    }

    @Before
    public void resetServer() {
        // Needed before every test method because the server object outlives each test.
        server.reset();
    }

    /** 处理主线程消息直到条件成立（网络请求在后台线程完成后回到主线程）。 */
    protected static void waitFor(BooleanSupplier condition) {
        // Up to 500 rounds of 20 ms sleep give roughly ten seconds before the test fails.
        for (int i = 0; i < 500; i++) {
            // Runs queued main-thread messages first, so callbacks posted from background threads
            // happen before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Fails rather than returns, so callers can rely on the condition after the call.
        fail("condition not reached");
    }

    /** 等待请求回来后出现的提示。 */
    protected static String waitForToast() {
        // Any existing toast ends the wait, so callers should expect no earlier toast in the same
        // test.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** 在服务器不通时做一步：HTTP 代理指向没人监听的本机端口（nonProxyHosts 为空，本机地址也走代理）。 */
    protected static void withServerUnreachable(Runnable step) {
        int deadPort;
        // Binding port 0 gives a free local port; once the socket is closed, nothing listens
        // there.
        try (ServerSocket s = new ServerSocket(0)) {
            deadPort = s.getLocalPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(deadPort));
        System.setProperty("http.nonProxyHosts", "");
        // The properties are cleared in finally, so a failing step does not leave later tests
        // routed to the dead proxy.
        try {
            step.run();
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }
    }

    /** 走应用自己的登录接口，像 LoginPresenter 一样保存 token 和 UserBean。 */
    protected static void login(String loginName, String password) {
        // A one-element array, because the anonymous listener can only change state through an
        // effectively final reference.
        final boolean[] done = {false};
        AppModel.getInstance().login("test", loginName, password, new RequestListener() {
            @Override
            public void requestSuccess(String url, String data, String msg) {
                // The raw response JSON is what gets stored under the UserBean key, not a
                // re-serialised object.
                com.pridezo.bean.UserBean user = com.pridezo.utils.JsonUtils.object(data, com.pridezo.bean.UserBean.class);
                BaseApplication.getInstance().setToken(user.token);
                SpUtil.setSpValue("UserBean", data);
                done[0] = true;
            }

            @Override
            public void requestFail(String url, String data, int code, String msg) {
                // Any login failure fails the test with the server's message.
                fail(msg);
            }

            @Override
            public void onCompleted(String url) {
            }
        });
        // Blocks until the success callback has run on the main thread.
        waitFor(() -> done[0]);
    }

    /** 以该账号登录并打开首页；用户协议已同意，其对话框不会弹出。 */
    protected static ActivityController<HomeActivity> openHomeAs(String loginName, String password) {
        login(loginName, password);
        // Set before the activity is built, so the home page reads the flag as already true.
        SpUtil.setSpValue("agreeUserAgreemen", true);
        return Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** 打开下一个被启动的页面。 */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        // Checks the source activity's started intents first, then the application's, for pages
        // started from an application context.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        try {
            // If no activity was started, the intent is null and this line throws.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // The started intent itself is passed on, so the new activity sees its extras.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The casts here and in type() require the id to name a TextView or a subclass such as
     * EditText.
     */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Idles the main looper after the click, so work posted by the click has run before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

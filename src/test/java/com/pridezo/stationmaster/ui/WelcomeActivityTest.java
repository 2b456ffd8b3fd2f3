/*
 * Checks the splash screen's routing. enter builds WelcomeActivity, confirms the skip view exists,
 * waits until it finishes on its own and returns the activity it started. Whether a token was set
 * beforehand decides between the login page and home.
 */
package com.pridezo.stationmaster.ui;

import android.app.Activity;

import com.pridezo.BaseApplication;
import com.pridezo.stationmaster.AppTestBase;
import com.pridezo.stationmaster.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 启动页：两秒后按登录状态进入登录页或首页。 */
public class WelcomeActivityTest extends AppTestBase {

    private Activity enter() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNotNull(welcome.findViewById(R.id.sbSkip));
        waitFor(welcome::isFinishing);
        return next(welcome);
    }

    @Test
    public void withoutTokenOpensLogin() {
        Activity login = enter();
        assertTrue(login instanceof LoginActivity);
        assertNotNull(login.findViewById(R.id.btnLogin));
    }

    @Test
    public void withTokenOpensHome() {
        // Setting any token before the splash runs is enough to take the logged-in route.
        BaseApplication.getInstance().setToken("some-token");
        Activity home = enter();
        assertEquals(HomeActivity.class, home.getClass());
        assertNotNull(home.findViewById(R.id.rgTabbar));
    }
}

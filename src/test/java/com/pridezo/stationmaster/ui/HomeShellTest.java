package com.pridezo.stationmaster.ui;

import com.pridezo.stationmaster.AppTestBase;
import com.pridezo.stationmaster.R;
import com.pridezo.widgets.XViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J5 首页：底部三个页签切换页面；返回键提示一次，两秒内再按退出。 */
public class HomeShellTest extends AppTestBase {

    @Test
    public void tabsSwitchPagesAndDoubleBackExits() throws InterruptedException {
        HomeActivity home = openHomeAs("zhanzhang01", "abc12345").get();
        XViewPager pager = home.findViewById(R.id.xvpContainer);
        click(home, R.id.rbManagement);
        assertEquals(1, pager.getCurrentItem());
        click(home, R.id.rbMine);
        assertEquals(2, pager.getCurrentItem());
        click(home, R.id.rbOrder);
        assertEquals(0, pager.getCurrentItem());

        String hint = home.getString(R.string.double_click_exit);
        home.onBackPressed();
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        // 超过两秒再按只是再提示一次
        Thread.sleep(2100);
        ShadowToast.reset();
        home.onBackPressed();
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}

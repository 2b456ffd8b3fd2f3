/*
 * Checks that the details button on an order row opens BaseWebActivity on that order's detail
 * address, and that a web page opened with the share flag sends its address through the system
 * chooser.
 */
package com.pridezo.stationmaster.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.pridezo.base.BaseWebActivity;
import com.pridezo.stationmaster.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 查看明细：行按钮打开网页页，加载该工单的明细地址；网页页的分享按钮。 */
public class OrderDetailsTest extends OrderActionTestBase {

    @Test
    public void detailsButtonLoadsTheOrdersDetailPage() {
        openOrders();
        // The tap returns whatever page the button started, so its class is checked before its
        // WebView is read.
        Activity web = tapButton("GD0003", "查看明细");
        assertEquals(BaseWebActivity.class, web.getClass());
        WebView webView = web.findViewById(R.id.webView);
        assertEquals("http://orders.example/orderdetail?workOrderNo=GD0003", shadowOf(webView).getLastLoadedUrl());

        // 带分享标记打开时，分享按钮把页面地址交给系统分享
        String url = "https://orders.example/orderdetail";
        Intent open = new Intent(home, BaseWebActivity.class).putExtra("url", url).putExtra("showShare", "1");
        // Built directly from its own Intent, not through a row button, with showShare set to "1"
        // so the share button is active.
        Activity shared = Robolectric.buildActivity(BaseWebActivity.class, open).setup().get();
        shared.findViewById(R.id.imgbtnRight).performClick();
        // The share tap starts a chooser, and the EXTRA_INTENT it wraps carries the page address
        // as EXTRA_TEXT.
        Intent chooser = shadowOf(shared).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(url, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }
}

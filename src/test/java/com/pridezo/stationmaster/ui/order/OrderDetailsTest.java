package com.pridezo.stationmaster.ui.order;

import android.app.Activity;
import android.webkit.WebView;

import com.pridezo.base.BaseWebActivity;
import com.pridezo.stationmaster.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J9 查看明细：行按钮打开网页页，加载该工单的明细地址。 */
public class OrderDetailsTest extends OrderActionTestBase {

    @Test
    public void detailsButtonLoadsTheOrdersDetailPage() {
        openOrders();
        Activity web = tapButton("GD0003", "查看明细");
        assertEquals(BaseWebActivity.class, web.getClass());
        WebView webView = web.findViewById(R.id.webView);
        assertEquals("http://orders.example/orderdetail?workOrderNo=GD0003", shadowOf(webView).getLastLoadedUrl());
    }
}

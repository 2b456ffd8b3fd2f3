/*
 * Cancels and closes orders from their list-row buttons through CauseActivity, using
 * OrderActionTestBase helpers to open the list and tap buttons and rows. After each confirm, the
 * server record and the listed status text are checked.
 */
package com.pridezo.stationmaster.ui.order;

import com.pridezo.stationmaster.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 取消/关闭工单：行按钮打开原因页，选原因后确定，服务器改状态、列表刷新；未选原因时提示。 */
public class CauseActivityTest extends OrderActionTestBase {

    @Test
    public void cancelAndCloseFromTheirRowButtons() {
        openOrders();
        CauseActivity cancel = tapButton("GD0001", "取消");
        assertEquals("取消原因", text(cancel, R.id.tvTitle));
        // Confirming before a reason is picked only shows a toast.
        assertEquals("请选择原因", toastOn(cancel, R.id.btnOk));
        // 点原因只记下，等确定
        tapRow(cancel, R.id.lvCause, "客户取消服务");
        assertFalse(cancel.isFinishing());
        click(cancel, R.id.btnOk);
        waitFor(cancel::isFinishing);
        // Cancelling sets workOrderStatus 8 on the server record. The list must then refresh to
        // the cancelled label.
        assertEquals(8, server.order("GD0001").get("workOrderStatus").getAsInt());
        waitFor(() -> "已取消".equals(listed("GD0001").orderStatusDesc));

        CauseActivity close = tapButton("GD0002", "关闭");
        assertEquals("关闭原因", text(close, R.id.tvTitle));
        tapRow(close, R.id.lvCause, "无法提供服务");
        click(close, R.id.btnOk);
        waitFor(close::isFinishing);
        // Closing stores the chosen reason as lastReason.
        assertEquals("无法提供服务", server.order("GD0002").get("lastReason").getAsString());
        waitFor(() -> "已关闭".equals(listed("GD0002").orderStatusDesc));
    }
}

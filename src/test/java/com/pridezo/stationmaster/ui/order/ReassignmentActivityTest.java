/*
 * Walks the reassignment page from an order row: it checks the required-field toasts, chooses a
 * master and a reason through pickers, submits, then checks the stub server's record and the
 * refreshed list. It also checks that an order in service offers a single reason, and that a
 * failed guid request puts the form back.
 */
package com.pridezo.stationmaster.ui.order;

import android.app.Activity;
import android.widget.ListView;

import com.pridezo.stationmaster.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** 改派：选师傅与改派原因后提交，服务器换师傅、列表刷新；校验提示；服务中的工单取场景 2 的原因。 */
public class ReassignmentActivityTest extends OrderActionTestBase {

    @Test
    public void reassignMovesTheOrderToAnotherMaster() {
        openOrders();
        ReassignmentActivity reassign = tapButton("GD0002", "改派");
        assertEquals("改派", text(reassign, R.id.tvTitle));
        // rlTargetView appears once the page's loading view gives way to the form.
        waitFor(() -> reassign.findViewById(R.id.rlTargetView) != null);
        assertEquals("西湖服务站", text(reassign, R.id.tvStation));
        assertEquals("请选择师傅", toastOn(reassign, R.id.btnSure));
        pick(reassign, R.id.rlMaster, R.id.lvOptionalMaster, "李师傅");
        assertEquals("请选择改派原因", toastOn(reassign, R.id.btnSure));
        pick(reassign, R.id.rlReason, R.id.lvCause, "师傅请假");
        type(reassign, R.id.edRemark, "客户要求换人");
        click(reassign, R.id.btnSure);
        waitForSuccess(reassign);
        // The server record is read back to confirm the new employee id, reason and remark.
        assertEquals("2002", server.order("GD0002").get("empId").getAsString());
        assertEquals("师傅请假", server.order("GD0002").get("lastReason").getAsString());
        assertEquals("客户要求换人", server.order("GD0002").get("remark").getAsString());
        // listed reads the list again on every poll, so this waits for the refresh that follows
        // the success.
        waitFor(() -> "李师傅".equals(listed("GD0002").empName));

        ReassignmentActivity serving = tapButton("GD0008", "改派");
        waitFor(() -> serving.findViewById(R.id.rlTargetView) != null);
        Activity reasons = open(serving, R.id.rlReason);
        assertEquals("改派原因", text(reasons, R.id.tvTitle));
        assertNotNull(tapRow(reasons, R.id.lvCause, "服务中需更换师傅"));
        // Only one reason is listed for an order in service.
        assertEquals(1, ((ListView) reasons.findViewById(R.id.lvCause)).getCount());
    }

    /** 取 guid 失败：提示原因，加载页换回表单，不一直转圈。 */
    @Test
    public void guidFailureRestoresTheForm() {
        openOrders();
        withServerUnreachable(() -> {
            ReassignmentActivity reassign = tapButton("GD0002", "改派");
            // Runs inside the block, so the page opens while the server cannot be reached.
            assertEquals("连接失败", waitForToast());
            assertNotNull(reassign.findViewById(R.id.rlTargetView));
        });
    }
}

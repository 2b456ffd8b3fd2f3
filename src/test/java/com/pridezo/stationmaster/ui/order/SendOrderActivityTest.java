/*
 * Tests dispatching from an order row in both of the page's panels. For GD0004 the grab panel
 * needs a company, then a region, then a master and a reason. For GD0001 the other panel starts on
 * a station that can be changed. Each test submits and checks the stub server's record and the
 * list status; the second also submits the same page again to see the used guid refused.
 */
package com.pridezo.stationmaster.ui.order;

import android.view.View;

import com.google.gson.JsonObject;
import com.pridezo.stationmaster.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** 派单（两种面板与校验提示），连同其中打开的原因、师傅、公司、区域、服务站选择页；已用过的 guid 被拒。 */
public class SendOrderActivityTest extends OrderActionTestBase {

    /**
     * Shared opening that waits for the form to replace the loading view.
     */
    private SendOrderActivity start(String workOrderNo) {
        openOrders();
        SendOrderActivity send = tapButton(workOrderNo, "派单");
        assertEquals("派单", text(send, R.id.tvTitle));
        waitFor(() -> send.findViewById(R.id.rlTargetView) != null);
        return send;
    }

    @Test
    public void grabOrderGoesThroughCompanyRegionMasterReasonAndFlags() {
        SendOrderActivity send = start("GD0004");
        // Only the grab panel is shown for this order.
        assertEquals(View.GONE, send.findViewById(R.id.llOtherOrder).getVisibility());
        // Submit, region and master each check the company first, so the prompts move from company
        // to region to reason as choices are made.
        assertEquals("请先选择公司", toastOn(send, R.id.btnSure));
        assertEquals("请先选择公司", toastOn(send, R.id.rlRegionGrab));
        assertEquals("请先选择公司", toastOn(send, R.id.rlMasterGrab));
        pick(send, R.id.rlCompanyGrab, R.id.lvCompany, "杭州安维服务有限公司");
        assertEquals("请先选择区域", toastOn(send, R.id.btnSure));
        assertEquals("请先选择区域", toastOn(send, R.id.rlMasterGrab));
        pick(send, R.id.rlRegionGrab, R.id.lvRegion, "西湖区");
        pick(send, R.id.rlMasterGrab, R.id.lvOptionalMaster, "李师傅");
        assertEquals("李师傅", text(send, R.id.tvMasterGrab));
        assertEquals("请先选择派单原因", toastOn(send, R.id.btnSure));
        // 不考虑在途时间：已选师傅作废，只差在途时间的赵师傅变为可选
        click(send, R.id.cbDoNotConsiderTransitTime);
        assertEquals("请先选择师傅", toastOn(send, R.id.btnSure));
        pick(send, R.id.rlMasterGrab, R.id.lvOptionalMaster, "赵师傅");
        pick(send, R.id.rlReasonGrab, R.id.lvCause, "客户指定师傅");
        assertEquals("客户指定师傅", text(send, R.id.tvReasonGrab));
        click(send, R.id.cbServiceUpgradeTag);
        click(send, R.id.btnSure);
        waitForSuccess(send);
        JsonObject order = server.order("GD0004");
        assertEquals("2003", order.get("empId").getAsString());
        assertEquals("客户指定师傅", order.get("lastReason").getAsString());
        // Ticking the upgrade tag leaves an upgradeFlag of 2 on the server record.
        assertEquals(2, order.get("upgradeFlag").getAsInt());
        waitFor(() -> "已派工".equals(listed("GD0004").orderStatusDesc));
    }

    @Test
    public void otherModesDispatchToPickedStationAndSpentGuidIsRefused() {
        SendOrderActivity send = start("GD0001");
        assertEquals(View.GONE, send.findViewById(R.id.llGrabTheOrder).getVisibility());
        assertEquals("西湖服务站", text(send, R.id.tvStationOther));
        assertEquals("请先选择师傅", toastOn(send, R.id.btnSure));
        pick(send, R.id.rlMasterOther, R.id.lvOptionalMaster, "李师傅");
        // 换服务站后师傅清空，只能从新站的师傅里选
        pick(send, R.id.rlStationOther, R.id.lvServiceStation, "滨江服务站");
        assertEquals("", text(send, R.id.tvMasterOther));
        pick(send, R.id.rlMasterOther, R.id.lvOptionalMaster, "钱师傅");
        type(send, R.id.edRemark, "请提前联系");
        click(send, R.id.btnSure);
        waitForSuccess(send);
        JsonObject order = server.order("GD0001");
        assertEquals("2004", order.get("empId").getAsString());
        // The station id follows the station picked on the page.
        assertEquals(102, order.get("stationId").getAsInt());
        assertEquals("请提前联系", order.get("remark").getAsString());
        waitFor(() -> "已派工".equals(listed("GD0001").orderStatusDesc));
        // 再次提交同一 guid：服务器拒绝，提示其消息
        toastOn(send, R.id.btnSure);
        // The refusal arrives after the request returns, so waitForToast is used instead of the
        // toast shown at the click.
        assertEquals("请勿重复提交", waitForToast());
    }
}

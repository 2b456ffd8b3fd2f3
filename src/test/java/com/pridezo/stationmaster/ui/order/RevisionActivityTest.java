/*
 * Tests rebooking an order from its row. start opens the page and waits for the form, then each
 * test drives the time picker. The picker is either BookTimeActivity with a grid of slots or
 * BookTime4Activity with a list, and each test sets a date through the popup, chooses a reason and
 * submits. The first test covers slot states, reopening on the chosen day and what the server
 * stores; the second uses the full-part option; the third checks that toggling a flag clears the
 * chosen time.
 */
package com.pridezo.stationmaster.ui.order;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.pridezo.stationmaster.R;
import com.pridezo.utils.DateUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 改约与预约时间页（时段格或 4 小时列表、日期弹窗、各时段状态能否选）、改约原因：服务器改时间、列表刷新；校验提示；抢单开关作废已选时间。 */
public class RevisionActivityTest extends OrderActionTestBase {

    /**
     * Shared opening: load the list, tap the rebook button, and wait until the form replaces the
     * loading view.
     */
    private RevisionActivity start(String workOrderNo) {
        openOrders();
        RevisionActivity revision = tapButton(workOrderNo, "改约");
        assertEquals("改约", text(revision, R.id.tvTitle));
        waitFor(() -> revision.findViewById(R.id.rlTargetView) != null);
        return revision;
    }

    @Test
    public void timePointOrderIsRetimedThroughBookTime() {
        RevisionActivity revision = start("GD0002");
        // The flag row is hidden for GD0002; GD0013 in the last test shows it.
        assertEquals(View.GONE, revision.findViewById(R.id.rlWayFlagOrConflictTimeFlag).getVisibility());
        assertEquals("请选择预约时间", toastOn(revision, R.id.btnOk));
        Activity book = open(revision, R.id.rlBookTimeList);
        assertEquals(BookTimeActivity.class, book.getClass());
        // The title starts on today, with the today label before the date written in FMT_MD_POINT.
        assertEquals("今天" + DateUtils.longToString(System.currentTimeMillis(), DateUtils.FMT_MD_POINT), text(book, R.id.tvTitle));
        // Four columns here, against three for GD0013, so the column count depends on the order.
        assertEquals(4, ((GridView) book.findViewById(R.id.gvTime)).getNumColumns());
        chooseTomorrow(book, R.id.gvTime);
        assertEquals(tomorrow(DateUtils.FMT_MD_POINT), text(book, R.id.tvTitle));
        // 约满的时段显示“满”，师傅又没空的（15:00）也一样，点了不返回
        assertEquals(View.VISIBLE, tapRow(book, R.id.gvTime, "10:00").findViewById(R.id.tvMan).getVisibility());
        assertEquals(View.VISIBLE, tapRow(book, R.id.gvTime, "15:00").findViewById(R.id.tvMan).getVisibility());
        // Neither full slot finished the picker, so it is still open for the real choice.
        assertFalse(book.isFinishing());
        choose(revision, book, R.id.gvTime, "18:00");
        assertEquals("18:00", text(revision, R.id.tvBookTimeList));
        // 再打开停在已选的那天，已选时段高亮且可再选
        Activity again = open(revision, R.id.rlBookTimeList);
        assertEquals(tomorrow(DateUtils.FMT_MD_POINT), text(again, R.id.tvTitle));
        View checked = tapRow(again, R.id.gvTime, "18:00");
        // The highlight is checked through the drawable resource the background was created from.
        assertEquals(R.drawable.shape_bg_2a70f7_dae9f9_5radius, shadowOf(checked.getBackground()).getCreatedFromResId());
        assertTrue(again.isFinishing());
        assertEquals("请选择改约原因", toastOn(revision, R.id.btnOk));
        pick(revision, R.id.rlReason, R.id.lvCause, "客户要求改期");
        type(revision, R.id.edRemark, "傍晚在家");
        click(revision, R.id.btnOk);
        waitForSuccess(revision);
        JsonObject order = server.order("GD0002");
        // The stored start time is tomorrow's date in yyyy-MM-dd and the slot, joined by one
        // space.
        assertEquals(tomorrow("yyyy-MM-dd") + " 18:00", order.get("bookStartTime").getAsString());
        assertEquals("客户要求改期", order.get("lastReason").getAsString());
        assertEquals("傍晚在家", order.get("remark").getAsString());
        // The row's bookTime is compared with the server's own bookTime field, so the test does
        // not rebuild that format itself.
        waitFor(() -> listed("GD0002").bookTime.equals(order.get("bookTime").getAsString()));
    }

    @Test
    public void pg4OrderTakesFullPartWithoutOriginalMaster() {
        RevisionActivity revision = start("GD0014");
        assertEquals(View.VISIBLE, revision.findViewById(R.id.cbOriginalServiceStaff).getVisibility());
        // Ticked before the picker opens; the submitted record below then has no empId.
        click(revision, R.id.cbOriginalServiceStaff);
        Activity book = open(revision, R.id.rlBookTimeList);
        assertEquals(BookTime4Activity.class, book.getClass());
        chooseTomorrow(book, R.id.lvBookTime);
        // 上午已约满，4 小时预约仍可选
        choose(revision, book, R.id.lvBookTime, "上午");
        // The chosen part shows as tomorrow's date, three spaces, then the 09:00-12:00 range.
        assertEquals(tomorrow(DateUtils.FMT_MD_POINT) + "   09:00-12:00", text(revision, R.id.tvBookTimeList));
        pick(revision, R.id.rlReason, R.id.lvCause, "师傅时间冲突");
        click(revision, R.id.btnOk);
        waitForSuccess(revision);
        JsonObject order = server.order("GD0014");
        assertEquals(tomorrow("yyyy-MM-dd") + " 09:00", order.get("bookStartTime").getAsString());
        assertFalse(order.has("empId"));
        // The list status text changes once the refresh after submitting arrives.
        waitFor(() -> "受理中".equals(listed("GD0014").orderStatusDesc));
    }

    @Test
    public void grabOrderFlagChangeDropsThePickedTime() {
        RevisionActivity revision = start("GD0013");
        assertEquals(View.VISIBLE, revision.findViewById(R.id.rlWayFlagOrConflictTimeFlag).getVisibility());
        Activity book = open(revision, R.id.rlBookTimeList);
        // Three columns for this order, whose slots are ranges such as 13:00-18:00.
        assertEquals(3, ((GridView) book.findViewById(R.id.gvTime)).getNumColumns());
        chooseTomorrow(book, R.id.gvTime);
        choose(revision, book, R.id.gvTime, "13:00-18:00");
        assertEquals("13:00-18:00", text(revision, R.id.tvBookTimeList));
        click(revision, R.id.cbConflictTimeFlag);
        // Toggling cbConflictTimeFlag empties the chosen time, so the submit check asks for a time
        // again.
        assertEquals("", text(revision, R.id.tvBookTimeList));
        assertEquals("请选择预约时间", toastOn(revision, R.id.btnOk));
    }
}

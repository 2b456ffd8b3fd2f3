/*
 * Tests the master picker reached from the dispatch and reassignment screens. The first test
 * checks that masters with schedule conflicts sit in a separate list whose rows do not return a
 * choice. It also checks that their reason dialog lists the clashing order, and that allowing
 * conflicts makes them choosable. The second test checks paging: clearing a search reloads the
 * 20-entry first page once, and loadMore appends the remaining 3 with no duplicates.
 */
package com.pridezo.stationmaster.ui.order;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.bean.MasterBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** 师傅选择页：档期冲突的师傅单列、点行不返回，“查看原因”弹窗列出冲突工单；允许档期冲突后可选。 */
public class MasterActivityTest extends OrderActionTestBase {

    @Test
    public void busyMastersAreListedApartWithTheirReason() {
        openOrders();
        SendOrderActivity send = tapButton("GD0004", "派单");
        // The company and region are picked only after the dispatch page has loaded its target
        // view.
        waitFor(() -> send.findViewById(R.id.rlTargetView) != null);
        pick(send, R.id.rlCompanyGrab, R.id.lvCompany, "杭州安维服务有限公司");
        pick(send, R.id.rlRegionGrab, R.id.lvRegion, "西湖区");
        Activity master = open(send, R.id.rlMasterGrab);
        assertEquals("师傅", text(master, R.id.tvTitle));
        View zhang = tapRow(master, R.id.lvNotOptionalMaster, "张师傅");
        assertFalse(master.isFinishing());
        // The busy list holds 2 masters and the optional list 1.
        assertEquals(2, ((ListView) master.findViewById(R.id.lvNotOptionalMaster)).getCount());
        assertEquals(1, ((ListView) master.findViewById(R.id.lvOptionalMaster)).getCount());

        zhang.findViewById(R.id.tvViewReason).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvReasonInfo) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("师傅在该时段已有工单", ((TextView) dialog.findViewById(R.id.tvReasonInfo)).getText().toString());
        ListView conflicts = dialog.findViewById(R.id.lvConflictOrderInfo);
        assertEquals(1, conflicts.getCount());
        assertNotNull(find(conflicts.getAdapter().getView(0, null, conflicts), "GD0002"));
        // The dialog shows the current order's booking time, taken from its list entry, after a
        // fixed label.
        assertEquals("当前订单：" + listed("GD0004").bookTime,
                ((TextView) dialog.findViewById(R.id.tvCurrOrderTimeInfo)).getText().toString());
        dialog.findViewById(R.id.imgClose).performClick();
        assertFalse(dialog.isShowing());

        // Ticking allow-conflicts lets the same master be chosen from the optional list. The busy
        // section is hidden and the chosen name appears on the dispatch page.
        click(send, R.id.cbAllowStallConflicts);
        Activity again = open(send, R.id.rlMasterGrab);
        choose(send, again, R.id.lvOptionalMaster, "张师傅");
        assertEquals(View.GONE, again.findViewById(R.id.llNotOptionalMaster).getVisibility());
        assertEquals("张师傅", text(send, R.id.tvMasterGrab));
    }

    /** 余杭服务站有 23 位师傅：搜索后点清除只重载一次第一页（20 位），加载更多再接上后 3 位。 */
    @Test
    public void clearingTheSearchReloadsTheFirstPageOnce() {
        openOrders();
        ReassignmentActivity reassign = tapButton("GD0008", "改派");
        waitFor(() -> reassign.findViewById(R.id.rlTargetView) != null);
        MasterActivity master = (MasterActivity) open(reassign, R.id.rlMaster);
        waitFor(() -> names(master).size() == 20);
        type(master, R.id.etSearch, "周");
        ((TextView) master.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> names(master).equals(Collections.singletonList("周师傅")));
        // Clearing with the empty icon must reload once. After loadMore, 23 names that are also 23
        // distinct names show the first page was not appended twice, because a double load would
        // repeat names or exceed 23.
        click(master, R.id.imgEmpty);
        waitFor(() -> names(master).size() >= 20);
        master.loadMore();
        waitFor(() -> names(master).size() >= 23);
        assertEquals(23, new HashSet<>(names(master)).size());
        assertEquals(23, names(master).size());
    }

    /**
     * Collects optional names first, then busy ones, casting each item to MasterBean.MasterEmp.
     */
    private static List<String> names(Activity master) {
        List<String> names = new ArrayList<>();
        for (int id : new int[]{R.id.lvOptionalMaster, R.id.lvNotOptionalMaster}) {
            ListView list = master.findViewById(id);
            for (int i = 0; i < list.getCount(); i++) {
                names.add(((MasterBean.MasterEmp) list.getItemAtPosition(i)).empName);
            }
        }
        return names;
    }
}

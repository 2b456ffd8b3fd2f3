/*
 * Drives the home order list against a stub server through its first load, loading more at the
 * bottom, pull-to-refresh, search, the date, station and status filter popups, empty-list
 * messages, error and retry, and dialing from a row. open attaches a DataSetObserver to the list's
 * inner adapter that counts notifications in changes. reload records that count before a step and
 * waits for it to rise, which is how each step waits for its reply. rows reads order numbers from
 * the inner adapter, so header views do not shift positions. pull and frames move the shadow clock
 * forward by hand so the pull header's animation can end.
 */
package com.pridezo.stationmaster.ui.order;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridezo.stationmaster.AppTestBase;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.bean.OrderInfo;
import com.pridezo.stationmaster.ui.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 工单列表（首次加载、搜索、三个筛选弹窗、下拉刷新、加载更多、空列表提示、出错重试）与行内拨号，均从首页进入。 */
public class OrderFragTest extends AppTestBase {

    private HomeActivity home;
    private ListView list;
    private Adapter orders;
    /**
     * Number of onChanged calls from the inner adapter; it only ever rises, so tests compare it
     * with a snapshot rather than a fixed value.
     */
    private int changes;

    private void open(String loginName, String password) {
        home = openHomeAs(loginName, password).get();
        list = home.findViewById(R.id.lvOrder);
        // The ListView wraps its adapter in a HeaderViewListAdapter, and the wrapped adapter holds
        // only the order items.
        orders = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        orders.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes++;
            }
        });
        // 加载页换回列表即首次加载完成
        waitFor(() -> home.findViewById(R.id.pcflOrder) != null);
    }

    /** 做一步操作，等列表收到这一步请求的结果 */
    private void reload(Runnable step) {
        // Any notification after this snapshot ends the wait, so a step whose reply fires no
        // change would keep waiting.
        int before = changes;
        step.run();
        waitFor(() -> changes > before);
    }

    private List<String> rows() {
        List<String> r = new ArrayList<>();
        for (int i = 0; i < orders.getCount(); i++) r.add(((OrderInfo) orders.getItem(i)).workOrderNo);
        return r;
    }

    private static List<String> nos(int from, int to) {
        List<String> r = new ArrayList<>();
        // Builds zero-padded order numbers with both ends included; for example nos(1, 3) gives
        // GD0001, GD0002 and GD0003.
        for (int i = from; i <= to; i++) r.add(String.format("GD%04d", i));
        return r;
    }

    private void search(String text) {
        // After typing, the search is triggered by sending IME_ACTION_SEARCH to the field.
        type(home, R.id.edSearch, text);
        ((TextView) home.findViewById(R.id.edSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static PopupWindow popup() {
        // Returns the newest popup in the application, which may still be one left over from an
        // earlier pick, so pick also waits for isShowing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** 点筛选页签，在弹出的格子/列表里点写着 text 的一项，等列表按新条件刷新 */
    private void pick(int tab, int gridId, String text) {
        click(home, tab);
        waitFor(() -> popup() != null && popup().isShowing());
        // Each grid or list item is rebuilt from its adapter and searched for an exact text match.
        AdapterView<?> grid = popup().getContentView().findViewById(gridId);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = find(grid.getAdapter().getView(i, null, grid), text);
            // The matching TextView may not have a click listener of its own, so the loop climbs
            // through parents until it reaches one that does.
            if (item != null) {
                while (!item.hasOnClickListeners()) item = (View) item.getParent();
                // Copied into an effectively final variable so the method reference can capture
                // it.
                View clicked = item;
                reload(clicked::performClick);
                return;
            }
        }
        // Reached only when no item shows exactly that text.
        throw new AssertionError("no item " + text);
    }

    private static View find(View v, String text) {
        // Unlike the substring find in OrderActionTestBase, this needs an exact match, so "全部"
        // does not also hit "近期全部".
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** 回到列表顶部往下拉，等刷新结果回来、下拉头收回 */
    private void pull() throws InterruptedException {
        // Scrolls to the top and runs pending main-looper work so the gesture starts with the
        // first row in place.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        int before = changes;
        View ptr = home.findViewById(R.id.pcflOrder);
        // All events share one timestamp. The gesture goes down at y=50, then moves in 30-pixel
        // steps from 80 to 650 (20 moves), then goes up at 650.
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 80; y <= 650; y += 30) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 650, 0));
        // Polls up to 500 times until the adapter reports a change, each time stepping one frame
        // and sleeping 10 ms so the background request can answer.
        for (int i = 0; i < 500 && changes == before; i++) {
            frames(1);
            Thread.sleep(10);
        }
        // Another 100 frames, about 1.6 seconds of clock, let the header finish retracting.
        frames(100);
    }

    /** 下拉头的滚动每帧重发一次、时钟不走就停不下来：逐帧推进时钟，每帧只跑已到时的任务 */
    private static void frames(int n) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < n; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            // Runs at most five due tasks per frame, so a task that reposts itself cannot stop the
            // clock from advancing.
            for (int k = 0; k < 5 && !looper.isIdle(); k++) looper.runOneTask();
        }
    }

    @Test
    public void listLoadsMoreRefreshesAndSearches() throws InterruptedException {
        open("zhanzhang01", "abc12345");
        // The first page holds 20 orders.
        assertEquals(nos(1, 20), rows());

        // 滑到底：第二页 5 条接在后面
        reload(() -> list.setSelection(orders.getCount() - 1));
        assertEquals(nos(1, 25), rows());

        // 下拉刷新回到第一页
        pull();
        assertEquals(nos(1, 20), rows());

        reload(() -> search("张师傅"));
        assertEquals(Arrays.asList("GD0002", "GD0017"), rows());
        // 点清除图标取消搜索：只重载一次第一页，滑到底再接上后 5 条
        reload(() -> click(home, R.id.imgEmpty));
        assertEquals(nos(1, 20), rows());
        reload(() -> list.setSelection(orders.getCount() - 1));
        assertEquals(nos(1, 25), rows());
    }

    @Test
    public void eachPopupNarrowsTheList() {
        open("zhanzhang01", "abc12345");
        // Each pick waits for one adapter change, so the assertion sees the rows for the new
        // filter.
        pick(R.id.llDate, R.id.gvDate, "后天");
        assertEquals(Arrays.asList("GD0006", "GD0009", "GD0012", "GD0023", "GD0024"), rows());
        pick(R.id.llDate, R.id.gvDate, "近期全部");
        assertEquals(nos(1, 20), rows());

        pick(R.id.llServiceStation, R.id.lvType, "滨江服务站");
        assertEquals(Arrays.asList("GD0005", "GD0006", "GD0007", "GD0011", "GD0018", "GD0019", "GD0024"), rows());
        pick(R.id.llServiceStation, R.id.lvType, "全部");
        assertEquals(nos(1, 20), rows());

        pick(R.id.llFilter, R.id.gvWorkOrderStatus, "受理中");
        assertEquals(Arrays.asList("GD0001", "GD0004", "GD0005", "GD0009", "GD0010", "GD0011", "GD0012", "GD0015"), rows());
        // 选预警标签时工单状态条件随之取消：服务中的 GD0008 也在
        pick(R.id.llFilter, R.id.gvWarningTicket, "已超时");
        assertEquals(Arrays.asList("GD0004", "GD0008"), rows());
    }

    @Test
    public void emptyListTellsWhy() {
        open("zhanzhang03", "xyz12345");
        // With no condition the empty message reports no orders; with a filter it reports no
        // match; after a search it reports no results.
        assertEquals("暂无工单", text(home, R.id.tvNoOrder));
        pick(R.id.llDate, R.id.gvDate, "明天");
        assertEquals("没有找到符合条件的工单", text(home, R.id.tvNoOrder));
        // “近期全部”存的是空串，算作没有条件
        pick(R.id.llDate, R.id.gvDate, "近期全部");
        assertEquals("暂无工单", text(home, R.id.tvNoOrder));
        reload(() -> search("西湖"));
        assertEquals("未搜索到相关内容", text(home, R.id.tvNoOrder));
    }

    @Test
    public void unreachableServerShowsErrorAndRetryReloads() {
        open("zhanzhang01", "abc12345");
        // 桩服务器从不拒绝 orderList，改走网络不通
        withServerUnreachable(() -> {
            search("张师傅");
            // The failure is detected when the retry button on the loading box becomes visible.
            waitFor(() -> home.findViewById(R.id.loading_box_btn) != null
                    && home.findViewById(R.id.loading_box_btn).getVisibility() == View.VISIBLE);
        });
        assertEquals("连接失败", text(home, R.id.loading_msg));
        // 出错页顶替了列表
        assertNull(home.findViewById(R.id.pcflOrder));

        // Retry repeats the last request, the search, which is why the two search results come
        // back.
        reload(() -> click(home, R.id.loading_box_btn));
        assertNotNull(home.findViewById(R.id.pcflOrder));
        assertEquals(Arrays.asList("GD0002", "GD0017"), rows());
    }

    @Test
    public void tappingMasterNameDialsOrderContact() {
        open("zhanzhang01", "abc12345");
        // Builds the GD0002 row from the inner adapter at that order's index in rows().
        View row = orders.getView(rows().indexOf("GD0002"), null, list);
        TextView name = row.findViewById(R.id.tvPhone);
        assertEquals("张师傅", name.getText().toString());
        name.performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The expected number is read from the stub server's order record, so the test follows the
        // fixture data.
        assertEquals("tel:" + server.order("GD0002").get("contactNo").getAsString(), dial.getDataString());
    }
}

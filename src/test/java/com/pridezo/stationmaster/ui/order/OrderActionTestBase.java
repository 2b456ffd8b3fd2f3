/*
 * Shared steps for order-action tests on Robolectric. openOrders logs in with a fixed account and
 * waits for the home order list, and tapButton presses an action button on one order's row and
 * returns the page it started. open, choose and pick then drive a picker page and hand its result
 * back to the caller. open stores the Intent it launched in started, so choose must follow the
 * open that built its picker, because receiveResult pairs the result with that Intent. The @After
 * hook tears down the home page each test opened, and the static helpers find views by text, read
 * toasts and set tomorrow's date.
 */
package com.pridezo.stationmaster.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.pridezo.stationmaster.AppTestBase;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.bean.OrderInfo;
import com.pridezo.stationmaster.ui.HomeActivity;
import com.pridezo.utils.DateUtils;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 工单操作测试的公共步骤：登录后打开首页工单列表，点行按钮进入操作页，在选择页点行并把结果交回。
 */
public abstract class OrderActionTestBase extends AppTestBase {

    /**
     * Kept so closeHome can take the home page through pause, stop and destroy; it stays null
     * until openOrders runs.
     */
    private ActivityController<HomeActivity> homeController;
    protected HomeActivity home;
    /**
     * Intent of the page most recently launched by open; choose passes it to receiveResult so the
     * result matches that start request. Each call to open overwrites it.
     */
    private Intent started;

    /** 登录 zhanzhang01，打开首页并等工单列表第一页。 */
    protected void openOrders() {
        homeController = openHomeAs("zhanzhang01", "abc12345");
        home = homeController.get();
        // The first page counts as loaded once GD0001 appears among the list items.
        waitFor(() -> listed("GD0001") != null);
    }

    /** 首页销毁后 OrderFrag 才从 EventBus 注销，不会收到下一个测试的刷新事件。 */
    @After
    public void closeHome() {
        // A test that never called openOrders leaves the controller null, so there is nothing to
        // tear down.
        if (homeController != null) {
            homeController.pause().stop().destroy();
        }
    }

    /** 列表里该工单当前的一行数据，刷新后随之更新。 */
    protected OrderInfo listed(String workOrderNo) {
        // Looks the row up by order number on every call instead of caching it, so after a refresh
        // it returns the new item object; when the list view is absent or nothing matches, the
        // result is null.
        ListView list = home.findViewById(R.id.lvOrder);
        for (int i = 0; list != null && i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof OrderInfo && workOrderNo.equals(((OrderInfo) item).workOrderNo)) {
                return (OrderInfo) item;
            }
        }
        return null;
    }

    /** 点该工单行上文字为 desc 的按钮，打开它启动的页面。 */
    protected <T extends Activity> T tapButton(String workOrderNo, String desc) {
        ListView list = home.findViewById(R.id.lvOrder);
        int position = 0;
        // Compares each item by identity with the object listed returns, which gives the adapter
        // position of that order; with duplicate numbers this stops at the first match.
        while (list.getItemAtPosition(position) != listed(workOrderNo)) {
            position++;
        }
        // Builds a fresh row view from the adapter with no convert view, then looks for the button
        // by its text inside the llButtonInfo container.
        View row = list.getAdapter().getView(position, null, list);
        View button = find(row.findViewById(R.id.llButtonInfo), desc);
        assertNotNull(desc, button);
        button.performClick();
        return next(home);
    }

    /** 点 opener，打开它启动的选择页。 */
    protected Activity open(Activity from, int opener) {
        click(from, opener);
        // Reads the Intent recorded by the shadow, because no real start happens, then builds the
        // named activity class from that Intent, so the picker gets the same extras the caller
        // sent.
        started = shadowOf(from).getNextStartedActivity();
        try {
            // setup() takes the picker through create, start and resume before it is returned.
            return (Activity) Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                    .asSubclass(Activity.class), started).setup().get();
        } catch (ClassNotFoundException e) {
            // A component class that cannot be loaded is rethrown unchecked, so the test fails at
            // once.
            throw new RuntimeException(e);
        }
    }

    /** 在选择页点含 text 的行，把它的结果交回 from（像系统回调 onActivityResult 一样）。 */
    protected void choose(Activity from, Activity picker, int listId, String text) {
        tapRow(picker, listId, text);
        // A picker that accepted the tap finishes itself; if the picker rejects the tap, it stays
        // open and this assertion fails.
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and data to from as if the system had returned them,
        // keyed to the Intent saved by open.
        shadowOf(from).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Opens the picker from opener, then chooses the row that contains text.
     */
    protected void pick(Activity from, int opener, int listId, String text) {
        choose(from, open(from, opener), listId, text);
    }

    /** 等列表加载出来，点含 text 的一行（行由列表自己的适配器生成）。 */
    protected static View tapRow(Activity activity, int listId, String text) {
        // Waits until the list exists and holds at least one item, since a picker may fill its
        // adapter only after a reply arrives.
        waitFor(() -> activity.findViewById(listId) != null && ((AdapterView<?>) activity.findViewById(listId)).getCount() > 0);
        AdapterView<?> list = activity.findViewById(listId);
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is rebuilt from the adapter and matched by substring, so the first row
            // whose text contains text is clicked; for example "10:00" would also match a row
            // showing "10:00-12:00".
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, text) != null) {
                row.performClick();
                // Runs the main-looper tasks the click posted before returning, so a picker that
                // finishes is already marked finishing.
                shadowOf(Looper.getMainLooper()).idle();
                return row;
            }
        }
        // fail throws, so the null return exists only to satisfy the compiler.
        fail("no row " + text);
        return null;
    }

    /** 点 id 后出现的提示，没有则为 null。 */
    protected static String toastOn(Activity activity, int id) {
        // Clearing earlier toasts first means a null result shows that the click raised no toast.
        ShadowToast.reset();
        click(activity, id);
        return ShadowToast.getTextOfLatestToast();
    }

    /** 提交后等页面关闭，并确认弹出了“操作成功”。 */
    protected static void waitForSuccess(Activity activity) {
        waitFor(activity::isFinishing);
        // The success text is searched for inside the latest toast's view, and only after the page
        // has finished.
        assertNotNull(find(ShadowToast.getLatestToast().getView(), "操作成功"));
    }

    /** 等预约时间页加载完当天的时段，再在日期弹窗里选明天并确定。 */
    protected static void chooseTomorrow(Activity bookTime, int listId) {
        // Waits for the time list to exist before pressing ibRight, which opens the date popup.
        waitFor(() -> bookTime.findViewById(listId) != null);
        click(bookTime, R.id.ibRight);
        // The popup's content view must hold the DatePicker as child 0 and the confirm button as
        // child 1.
        ViewGroup root = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Calendar day = Calendar.getInstance();
        // Adds one calendar day to today; on the last day of a month this rolls over to the first
        // day of the next month.
        day.add(Calendar.DAY_OF_MONTH, 1);
        ((DatePicker) root.getChildAt(0)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        root.getChildAt(1).performClick();
    }

    /** 明天按 pattern 的写法。 */
    protected static String tomorrow(String pattern) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        // Formatted with the app's own DateUtils helper, so assertions compare text written the
        // same way as the page.
        return DateUtils.longToString(day.getTimeInMillis(), pattern);
    }

    /** 含 text 的第一个文本控件。 */
    protected static TextView find(View view, String text) {
        // Matches by substring and searches depth first, returning the first TextView in child
        // order; TextView subclasses such as buttons match too.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Shows the bookable time slots for one day of a work order in a list and hands the slot the user
 * picks back to the calling screen. initByBundle reads the order, the previously checked date and
 * start time, and a guid. initViewsAndEvents, which needs orderInfo already set, copies these into
 * one BookTimeListReq that every later fetch reuses. Replies come back through requestSuccess or
 * requestFail, matched on the "bookTimeList" tag. The header date button opens a picker, and a new
 * day rewrites workDate, retitles the screen and fetches again.
 */
package com.pridezo.stationmaster.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.base.BaseActivity;
import com.pridezo.network.rxrequest.RequestListener;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.adapter.BookTime4Adapter;
import com.pridezo.stationmaster.api.AppModel;
import com.pridezo.stationmaster.bean.BookTimeBean;
import com.pridezo.stationmaster.bean.OrderInfo;
import com.pridezo.stationmaster.bean.req.BookTimeListReq;
import com.pridezo.stationmaster.utils.DialogUtil;
import com.pridezo.utils.DateUtils;
import com.pridezo.utils.JsonUtils;
import com.pridezo.widgets.BirthPopupWindow;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 预约时间
 */
public class BookTime4Activity extends BaseActivity implements RequestListener {

    /**
     * Result extra key. A picked slot is returned with true under this key, so the receiver can
     * tell this screen's result apart from BookTimeActivity's, which carries only the bean.
     */
    public static final String IS_BOOKTIME4_ACTIVITY = "BookTime4Activity";
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.ibRight)
    ImageButton ibRight;
    @BindView(R.id.lvBookTime)
    ListView lvBookTime;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvLookOver)
    TextView tvLookOver;

    /**
     * The order being rescheduled, taken from the bundle. It must be non-null by the time
     * initViewsAndEvents copies its fields into req.
     */
    private OrderInfo orderInfo;
    private BookTime4Adapter adapter;
    /**
     * One request object shared by the first fetch, the retries and the date changes. After setup
     * only workDate changes on it.
     */
    private BookTimeListReq req;
    /**
     * Built on the first tap of the date button and reused afterwards, so the date limits set at
     * that first build stay as they were.
     */
    private BirthPopupWindow birthPopupWindow;
    /**
     * The day and start time the caller had checked. They are sent unchanged with every request,
     * and an empty date makes the first fetch use today.
     */
    public String checkedWorkDate;
    public String checkedStartTime;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_book_time_4;
    }

    @Override
    protected View getLoadingTargetView() {
        return scrollView;
    }

    /**
     * Read from the bundle and attached to req, so every fetch from this screen, retries included,
     * sends the same value.
     */
    private String guid;

    @Override
    protected void initByBundle(Bundle bundle) {
        orderInfo = (OrderInfo) bundle.getSerializable("OrderInfo");

        checkedWorkDate = bundle.getString("checkedWorkDate");
        checkedStartTime = bundle.getString("checkedStartTime");
        //防重提交
        guid = bundle.getString("guid");
    }

    @Override
    protected void initViewsAndEvents() {
        tvBack.setText("预约时间");
        tvBack.setOnClickListener(this);
        ibRight.setOnClickListener(this);
        tvLookOver.setOnClickListener(this);

        //初始化
        req = new BookTimeListReq();
        req.reqBody = new BookTimeListReq.ReqBody();
        req.reqBody.orderDispatchingMode = orderInfo.orderDispatchingMode;
        req.reqBody.orderSource = orderInfo.orderSource;
        req.reqBody.cityId = orderInfo.cityId;
        req.reqBody.userId = orderInfo.userId;
        req.reqBody.companyId = orderInfo.companyId;
        req.reqBody.workOrderId = orderInfo.workOrderId;
        req.reqBody.latitude = orderInfo.latitude;
        req.reqBody.longitude = orderInfo.longitude;
        req.reqBody.empId = orderInfo.empId;
        // The order's current booked start goes out as the old time, next to the newly checked
        // values below.
        req.reqBody.oldWorkDateTime = orderInfo.bookStartTime;
        req.reqBody.classCountInfo = orderInfo.classCountInfo;
        req.reqBody.orderDispatchingViewTemp = orderInfo.orderDispatchingViewTemp;
        req.reqBody.checkedWorkDate = checkedWorkDate;
        req.reqBody.checkedStartTime = checkedStartTime;


        // A non-empty checkedWorkDate is used as is, so it must be a numeric string, because
        // setTitle runs it through Long.parseLong.
        if (TextUtils.isEmpty(checkedWorkDate)) { //如果日期为空
            // 工单日期默认为当前日期
            Date currentDate = DateUtils.parseToDate(DateUtils.getCurrentDateStr(DateUtils.defaultPattern));
            // If today's date fails to parse, workDate stays unset. The request then goes out
            // without it, and setTitle leaves the title alone.
            if (currentDate != null) {
                long currentDateLong = DateUtils.dateToLong(currentDate);
                req.reqBody.workDate = currentDateLong + "";
            }
        } else {//不为空
            req.reqBody.workDate = checkedWorkDate;
        }

        // Tapping a slot finishes the screen with RESULT_OK. The bean is stored under the
        // BookTimeBean simple class name as its key.
        adapter = new BookTime4Adapter(this, t -> {
            Intent intent = new Intent();
            intent.putExtra(BookTimeBean.class.getSimpleName(), t);
            intent.putExtra(IS_BOOKTIME4_ACTIVITY, true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        lvBookTime.setAdapter(adapter);

        showLoading();
        // guid is set before the first call, and later calls reuse req, so they all keep it.
        req.reqBody.guid = guid;

        bookTimeList();

        setTitle();

    }

    private void bookTimeList() {
        AppModel.getInstance().bookTimeList(REQUEST_KEY, req, this);
    }

    @Override
    public void requestSuccess(String url, String data, String msg) {
        // Only replies tagged bookTimeList are handled, and any other tag is ignored.
        if ("bookTimeList".equals(url)) {
            refreshView();
            List<BookTimeBean> list = JsonUtils.json2List(data, BookTimeBean.class);
            // The adapter is emptied before the new rows are added, so a fetch for another day
            // shows only that day's slots and does not append them to the old ones.
            adapter.clearListNoRefreshView();
            adapter.addListBottom(list);
        }
    }

    /**
     * Compares workDate with today's value, built the same way (parse, then dateToLong). Only an
     * exact match gets the 今天 prefix, and any other value shows as a plain month-point-day.
     */
    private void setTitle() {
        //设置日期标题
        String workDateStr = req.reqBody.workDate;
        if (!TextUtils.isEmpty(workDateStr)) {
            long workDate = Long.parseLong(workDateStr);

            Date currentDate = DateUtils.parseToDate(DateUtils.getCurrentDateStr(DateUtils.defaultPattern));
            if (currentDate != null) {
                long currentDateLong = DateUtils.dateToLong(currentDate);
                if (workDate == currentDateLong) {
                    setTitleString("今天" + DateUtils.longToString(currentDateLong, DateUtils.FMT_MD_POINT));
                } else {
                    setTitleString(DateUtils.longToString(workDate, DateUtils.FMT_MD_POINT));
                }
            } else {
                setTitleString(DateUtils.longToString(workDate, DateUtils.FMT_MD_POINT));
            }
        }
    }

    @Override
    public void requestFail(String url, String data, int code, String msg) {
        if ("bookTimeList".equals(url)) {
            refreshView();
            // Retry sends the same req again, so it asks for whichever day was chosen last.
            showError(msg, v -> {
                showLoading();
                bookTimeList();
            });
        }
    }

    /**
     * Nothing runs here, because the loading view is already replaced in requestSuccess and
     * requestFail.
     */
    @Override
    public void onCompleted(String url) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tvBack:// 返回
                finish();
                break;
            case R.id.ibRight:// 选择日期
                selectTime(view);
                break;
            case R.id.tvLookOver://标签说明
                DialogUtil.dialogLabelDescription(mActivity);
                break;
            default:
                break;
        }
    }

    /**
     * The picker's range is fixed when it is first built: the earliest day is today's parsed date
     * and the latest is the date returned by getNowOfNextDate(29).
     */
    private void selectTime(View view) {

        //弹出选择日期
        try {
            if (birthPopupWindow == null) {
                birthPopupWindow = new BirthPopupWindow(mActivity);
                Calendar beginCalendar = Calendar.getInstance();
                Calendar endCalendar = Calendar.getInstance();
                beginCalendar.setTime(DateUtils.parseToDate(DateUtils.getCurrentDateStr(DateUtils.defaultPattern)));
                endCalendar.setTime(DateUtils.getNowOfNextDate(29));
                birthPopupWindow.setMaxDate(endCalendar);
                birthPopupWindow.setMinDate(beginCalendar);
                birthPopupWindow.init();
                // The picked day is joined as year-month-day, parsed, and stored as workDate. The
                // title changes before the reload, so the new day is shown while the list loads.
                birthPopupWindow.setBirthdayListener((year, month, day) -> {
                    Date date = DateUtils.parseToDate(year + "-" + month + "-" + day);
                    if (date != null) {
                        req.reqBody.workDate = DateUtils.dateToLong(date) + "";
                        setTitle();
                        showLoading();
                        bookTimeList();
                    } else {
                        showToast("日期格转换失败");
                    }
                });
            }
            // The picker is shown at the bottom on every tap. Any exception while building or
            // showing it is only printed, and the tap has no other effect.
            birthPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

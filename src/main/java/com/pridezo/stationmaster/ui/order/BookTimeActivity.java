/*
 * Lets the user pick a booking time for a work order from a grid of slots for one day and returns
 * the chosen slot to the caller. The bundle supplies the order, the previously checked date, start
 * time and time type, two flags and a guid. initViewsAndEvents copies all of these into a single
 * BookTimeListReq and sets the grid width from the order's view template. It then fetches through
 * AppModel, and the replies are matched on the "bookTimeList" tag. Choosing a new day in the
 * header picker rewrites workDate on the same request, retitles the screen and fetches again.
 */
package com.pridezo.stationmaster.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.base.BaseActivity;
import com.pridezo.network.rxrequest.RequestListener;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.adapter.BookTimeAdapter;
import com.pridezo.stationmaster.api.AppModel;
import com.pridezo.stationmaster.bean.BookTimeBean;
import com.pridezo.stationmaster.bean.OrderInfo;
import com.pridezo.stationmaster.bean.req.BookTimeListReq;
import com.pridezo.utils.DateUtils;
import com.pridezo.utils.JsonUtils;
import com.pridezo.widgets.BirthPopupWindow;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 预约时间
 */
public class BookTimeActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.ibRight)
    ImageButton ibRight;
    @BindView(R.id.gvTime)
    GridView gvTime;
    @BindView(R.id.llLoadingTag)
    LinearLayout llLoadingTag;

    /**
     * Source of every order field sent below. It must be set by initByBundle before
     * initViewsAndEvents runs.
     */
    private OrderInfo orderInfo;
    private BookTimeAdapter adapter;
    /**
     * Shared by every fetch. After setup only workDate is changed, by the date picker.
     */
    private BookTimeListReq req;
    /**
     * Created on the first date-button tap and kept, so its date limits are never rebuilt.
     */
    private BirthPopupWindow birthPopupWindow;
    public String checkedWorkDate;
    public String checkedStartTime;
    /**
     * Declared as Integer but filled with Bundle.getInt, so a missing key gives 0, never null.
     */
    public Integer checkedTimeType;
    public String wayFlag;
    public String conflictTimeFlag;

    @Override
    protected int getContentViewLayoutID() {

        return R.layout.activity_book_time;
    }

    @Override
    protected View getLoadingTargetView() {
        return llLoadingTag;
    }

    /**
     * Read from the bundle and attached once to req, so all fetches, including retries and date
     * changes, send the same value.
     */
    private String guid;

    @Override
    protected void initByBundle(Bundle bundle) {
        orderInfo = (OrderInfo) bundle.getSerializable("OrderInfo");
        checkedWorkDate = bundle.getString("checkedWorkDate");
        checkedStartTime = bundle.getString("checkedStartTime");
        // An absent checkedTimeType becomes 0 and is sent as 0.
        checkedTimeType = bundle.getInt("checkedTimeType");
        wayFlag = bundle.getString("wayFlag");
        conflictTimeFlag = bundle.getString("conflictTimeFlag");
        //防重提交
        guid = bundle.getString("guid");
    }

    @Override
    protected void initViewsAndEvents() {
        tvBack.setText("预约时间");
        tvBack.setOnClickListener(this);
        ibRight.setOnClickListener(this);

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

        req.reqBody.oldWorkDateTime = orderInfo.bookStartTime;
        req.reqBody.classCountInfo = orderInfo.classCountInfo;
        req.reqBody.orderDispatchingViewTemp = orderInfo.orderDispatchingViewTemp;
        req.reqBody.checkedWorkDate = checkedWorkDate;
        req.reqBody.checkedStartTime = checkedStartTime;
        // Unlike BookTime4Activity, this request also carries the checked time type and the two
        // flags.
        req.reqBody.checkedTimeType = checkedTimeType;
        req.reqBody.wayFlag = wayFlag;
        req.reqBody.conflictTimeFlag = conflictTimeFlag;



        // A non-empty checkedWorkDate is used as is and is later parsed as a long by setTitle, so
        // it must be numeric.
        if (TextUtils.isEmpty(checkedWorkDate)) { //如果日期为空
            // 工单日期默认为当前日期
            Date currentDate = DateUtils.parseToDate(DateUtils.getCurrentDateStr(DateUtils.defaultPattern));
            // When today's date fails to parse, workDate stays unset and no title is set.
            if (currentDate != null) {
                long currentDateLong = DateUtils.dateToLong(currentDate);
                req.reqBody.workDate = currentDateLong + "";
            }
        } else {//如果日期不为空
            req.reqBody.workDate = checkedWorkDate;
        }

        // The template decides the grid width: TIME_POINT gives 4 columns and TIME_PART gives 3.
        // Any other value keeps the layout's own column count.
        if("TIME_POINT".equals(orderInfo.orderDispatchingViewTemp)) {
            gvTime.setNumColumns(4);
        } else if("TIME_PART".equals(orderInfo.orderDispatchingViewTemp)) {
            gvTime.setNumColumns(3);
        }

        // A chosen slot is returned with RESULT_OK under the BookTimeBean simple name. No screen
        // flag is added, unlike BookTime4Activity.
        adapter = new BookTimeAdapter(this, t -> {
            Intent intent = new Intent();
            intent.putExtra(BookTimeBean.class.getSimpleName(), t);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        gvTime.setAdapter(adapter);

        // guid goes onto req before the first call, so it rides along with every later fetch too.
        req.reqBody.guid = guid;
        showLoading();
        bookTimeList();

        setTitle();
    }

    private void bookTimeList() {
        AppModel.getInstance().bookTimeList(REQUEST_KEY, req, this);
    }

    @Override
    public void requestSuccess(String url, String data, String msg) {
        // Replies with any other tag are ignored.
        if ("bookTimeList".equals(url)) {
            refreshView();
            List<BookTimeBean> list = JsonUtils.json2List(data, BookTimeBean.class);
            // The old rows are dropped before adding, so switching days replaces the slots instead
            // of stacking them.
            adapter.clearListNoRefreshView();
            adapter.addListBottom(list);
        }
    }

    /**
     * Only a workDate exactly equal to today's parsed value is titled with the 今天 prefix. An
     * unparsable current date still shows the plain month-point-day form.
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
            // The retry reuses req, so it reloads the day picked most recently.
            showError(msg, v -> {
                showLoading();
                bookTimeList();
            });
        }
    }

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
            default:
                break;
        }
    }

    /**
     * The limits are set once: the earliest day is today's parsed date and the latest is
     * getNowOfNextDate(29).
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
                // The picked year, month and day are joined with dashes and parsed. On success
                // workDate changes, the title updates and the slots reload, and on failure only a
                // toast appears.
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
            // The picker opens at the bottom on every tap, and exceptions from building or showing
            // it are only printed.
            birthPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

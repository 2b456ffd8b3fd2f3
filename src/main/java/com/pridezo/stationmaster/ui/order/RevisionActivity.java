/*
 * Runs the order rescheduling screen. It reads an OrderInfo from the launch bundle and copies its
 * identifying fields into a single ReassignReq that lives as long as the screen. It then fetches a
 * guid from AppModel behind a loading view. The user picks a new time and a reason in child
 * activities, whose results come back through onActivityResult, and sets mode-specific flags
 * through checkboxes. On confirm it checks that a time and a reason are set, submits the reassign
 * call, and on success posts REFRESH_ORDER_FRAG and finishes.
 */
package com.pridezo.stationmaster.ui.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.base.BaseActivity;
import com.pridezo.constants.EventCode;
import com.pridezo.network.rxrequest.RequestListener;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.api.AppModel;
import com.pridezo.stationmaster.bean.BookTimeBean;
import com.pridezo.stationmaster.bean.CauseBean;
import com.pridezo.stationmaster.bean.OrderInfo;
import com.pridezo.stationmaster.bean.req.ReassignReq;
import com.pridezo.stationmaster.enums.OrderDispatchingMode;
import com.pridezo.stationmaster.enums.ReasonType;
import com.pridezo.stationmaster.utils.Util;
import com.pridezo.utils.DateUtils;
import com.pridezo.utils.EventCenter;
import com.pridezo.utils.ToastImageUtils;

import de.greenrobot.event.EventBus;

/**
 * 改约
 */
public class RevisionActivity extends BaseActivity implements RequestListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Returned by getLoadingTargetView, so the loading and error views for the guid request are
     * shown over this layout.
     */
    @BindView(R.id.rlTargetView)
    RelativeLayout rlTargetView; //根布局
    @BindView(R.id.tvServiceClassInfo)
    TextView tvServiceClassInfo; //服务信息
    @BindView(R.id.tvBookTime)
    TextView tvBookTime;//预约时间
    /**
     * Shown only in PTQD mode; holds the two checkboxes whose states are written into wayFlag and
     * conflictTimeFlag.
     */
    @BindView(R.id.rlWayFlagOrConflictTimeFlag) // 顺路 或 可冲突时间派单
    RelativeLayout rlWayFlagOrConflictTimeFlag;
    @BindView(R.id.cbWayFlag) // 是否顺路开关
    CheckBox cbWayFlag;
    @BindView(R.id.cbConflictTimeFlag)// 是否可冲突时间派单
    CheckBox cbConflictTimeFlag;
    @BindView(R.id.rlBookTimeList)// 预约时间列表
    RelativeLayout rlBookTimeList;
    @BindView(R.id.tvBookTimeList) // 预约时间列表选中值
    TextView tvBookTimeList;
    @BindView(R.id.rlReason)// 改约原因
    RelativeLayout rlReason;
    @BindView(R.id.tvReason)// 改约原因选中值
    TextView tvReason;
    @BindView(R.id.edRemark)// 备注
    EditText edRemark;
    /**
     * Visible only in PG4 mode; checked writes keepEmpFlag 0 and unchecked writes 1.
     */
    @BindView(R.id.cbOriginalServiceStaff)// 是否原服务人员上门
    CheckBox cbOriginalServiceStaff; // 是否原服务人员上门
    @BindView(R.id.btnOk)
    Button btnOk;

    /**
     * The two request codes tell onActivityResult whether a returned Intent carries a CauseBean or
     * a BookTimeBean.
     */
    private static final int REQUEST_CODE_REASON = 1000;
    private static final int REQUEST_CODE_BOOK_TIME = 2000;

    /**
     * Passed on unchanged to every child screen under the same "OrderInfo" key.
     */
    private OrderInfo orderInfo;
    /**
     * The single request built up across the screen: ids in initViewsAndEvents, flags in setData
     * and onCheckedChanged, time and reason in onActivityResult, remark at submit.
     */
    private ReassignReq req;

    @Override
    protected View getLoadingTargetView() {
        return rlTargetView;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // The key must match the one the launching screen used; a missing entry leaves orderInfo
        // null.
        orderInfo = (OrderInfo) bundle.getSerializable("OrderInfo");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_revision;
    }

    @Override
    protected void initViewsAndEvents() {
        btnOk.setOnClickListener(this);
        // req has to exist before setData runs, because setData writes the mode's default flags
        // into req.reqBody.
        req = new ReassignReq();
        req.reqBody = new ReassignReq.ReqBody();
        req.reqBody.orderDispatchingMode = orderInfo.orderDispatchingMode;
        req.reqBody.workOrderNo = orderInfo.workOrderNo;
        req.reqBody.userId = orderInfo.userId;
        req.reqBody.empId = orderInfo.empId;
        req.reqBody.cityId = orderInfo.cityId;
        req.reqBody.companyId = orderInfo.companyId;
        req.reqBody.stationId = orderInfo.stationId;
        req.reqBody.longitude = orderInfo.longitude;
        req.reqBody.latitude = orderInfo.latitude;
        setTitleString("改约");

        rlBookTimeList.setOnClickListener(this);
        rlReason.setOnClickListener(this);
        setData();
        // The loading view stays up until requestSuccess or requestFail for "dispatchGuid" calls
        // refreshView.
        showLoading();
        guid();
    }

    private void guid() {
        // The result comes back through requestSuccess under url "dispatchGuid" and is stored as
        // req.reqBody.guid, which the time picker later receives.
        AppModel.getInstance().guid(REQUEST_KEY, this);
    }

    private void setData() {
        if (orderInfo == null) {
            return;
        }
        if (orderInfo.serviceClassInfo != null) tvServiceClassInfo.setText(Util.getServiceClassInfo(orderInfo.serviceClassInfo));
        else tvServiceClassInfo.setText("");
        tvBookTime.setText(orderInfo.bookTime);

        // The dispatching mode decides which controls are visible and which default flags go into
        // the request; a mode that matches no case leaves the layout's defaults.
        switch (OrderDispatchingMode.getOrderDispatchingMode(orderInfo.orderDispatchingMode)) {
            case DTPG:
                rlWayFlagOrConflictTimeFlag.setVisibility(View.GONE);
                cbOriginalServiceStaff.setVisibility(View.GONE);
                break;
            case PTQD:
                rlWayFlagOrConflictTimeFlag.setVisibility(View.VISIBLE);
                cbWayFlag.setOnCheckedChangeListener(this);
                cbConflictTimeFlag.setOnCheckedChangeListener(this);
                cbOriginalServiceStaff.setVisibility(View.GONE);
                // Both flags start at "0" to match the unchecked boxes, so a request sent without
                // touching them still carries values.
                req.reqBody.wayFlag = "0";
                req.reqBody.conflictTimeFlag = "0";
                break;
            case PG4:
                rlWayFlagOrConflictTimeFlag.setVisibility(View.GONE);
                cbOriginalServiceStaff.setVisibility(View.VISIBLE);
                cbOriginalServiceStaff.setOnCheckedChangeListener(this);
                // Matches the unchecked default of cbOriginalServiceStaff, which onCheckedChanged
                // maps to 1.
                req.reqBody.keepEmpFlag = 1; // 默认未选中, 是否原服务人员上门, 是1
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rlBookTimeList: // 预约时间列表
                Bundle bundleBookTime = new Bundle();
                bundleBookTime.putSerializable("OrderInfo", orderInfo);
                // The current choice is passed so the picker can mark it; both values are null
                // before the first pick and "" after clearBookTime.
                bundleBookTime.putString("checkedWorkDate", req.reqBody.workDate);//选中的预约时间
                bundleBookTime.putString("checkedStartTime", req.reqBody.startTime);//选中的预约时间的起始时间
                bundleBookTime.putString("guid", req.reqBody.guid);
                // DTPG and PTQD open BookTimeActivity with the way and conflict flags, while PG4
                // opens BookTime4Activity with the chosen time type instead.
                switch (OrderDispatchingMode.getOrderDispatchingMode(orderInfo.orderDispatchingMode)) {
                    case DTPG:
                    case PTQD:
                        bundleBookTime.putString("wayFlag", req.reqBody.wayFlag);//顺路
                        bundleBookTime.putString("conflictTimeFlag", req.reqBody.conflictTimeFlag);//可冲突
                        readyGoForResult(BookTimeActivity.class, REQUEST_CODE_BOOK_TIME, bundleBookTime);
                        break;
                    case PG4:
                        // A Bundle int cannot hold null, so -10000 is sent when no time type has
                        // been chosen yet.
                        bundleBookTime.putInt("checkedTimeType", (req.reqBody.timeType == null) ? -10000 : req.reqBody.timeType);
                        readyGoForResult(BookTime4Activity.class, REQUEST_CODE_BOOK_TIME, bundleBookTime);
                        break;
                }
                break;
            case R.id.rlReason: // 改约原因
                Bundle bundleReason = new Bundle();
                bundleReason.putSerializable("OrderInfo", orderInfo);
                bundleReason.putInt("reasonType", ReasonType.REVISION.code);
                // changeId is 0 until a reason comes back, and the confirm check treats 0 as not
                // chosen.
                bundleReason.putInt("lastOrderChangeReasonId", req.reqBody.changeId);
                readyGoForResult(CauseActivity.class, REQUEST_CODE_REASON, bundleReason);
                break;
            case R.id.btnOk://确定
                // Time is checked before reason, and the first missing one shows a toast and stops
                // the submit.
                if (TextUtils.isEmpty(req.reqBody.workDate)) {
                    showToast("请选择预约时间");
                    break;
                }
                if (req.reqBody.changeId == 0) {
                    showToast("请选择改约原因");
                    break;
                }
                // The remark is read only at submit time, so edits made before tapping confirm are
                // all included.
                req.reqBody.remark = edRemark.getText().toString();
                // The progress dialog is closed in requestSuccess or requestFail under url
                // "reassign".
                openprogress();
                AppModel.getInstance().reassign(REQUEST_KEY, req, this);
                break;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen returns a code other than RESULT_OK and is ignored, so the
        // previous selection stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_REASON://改约原因
                    if (data != null) {
                        CauseBean causeBean = (CauseBean) data.getSerializableExtra("CauseBean");
                        req.reqBody.changeId = causeBean.orderChangeReasonId;
                        req.reqBody.changeReason = causeBean.reasonName;
                        tvReason.setText(causeBean.reasonName);
                    }
                    break;
                case REQUEST_CODE_BOOK_TIME: // 预约时间
                    if (data != null) {
                        BookTimeBean bookTimeBean = (BookTimeBean) data.getSerializableExtra("BookTimeBean");
                        // workDate is converted to a string (for example 1500000000000 becomes
                        // "1500000000000"), which makes it non-empty and lets the confirm check
                        // pass.
                        req.reqBody.workDate = bookTimeBean.workDate + "";
                        req.reqBody.startTime = bookTimeBean.startTime;
                        req.reqBody.timeType = bookTimeBean.timeType;
                        // The picker's boolean extra tells the two pickers' results apart; without
                        // it the date prefix is left off.
                        if (data.getBooleanExtra("BookTime4Activity", false)) {
                            // 如果是4h预约时间, 要在预约时间列表增加预约日期
                            tvBookTimeList.setText(DateUtils.longToString(bookTimeBean.workDate, DateUtils.FMT_MD_POINT) +
                                "   " + bookTimeBean.timeDesc);
                        } else {
                            tvBookTimeList.setText(bookTimeBean.timeDesc);
                        }
                    }
                    break;
            }
        }
    }

    // 生成guid 返回
    @Override
    public void requestSuccess(String url, String data, String msg) {
        // Both requests share this listener, so the url string decides whether the result is the
        // guid or the final submit.
        if ("dispatchGuid".equals(url)) {
            refreshView();
            req.reqBody.guid = data;
        } else if ("reassign".equals(url)) {
            closeprogress();
            ToastImageUtils.showSuccessToast();
            // The event is posted before finish so that subscribers to REFRESH_ORDER_FRAG reload
            // the order list.
            EventBus.getDefault().post(new EventCenter<>(EventCode.REFRESH_ORDER_FRAG, null));
            finish();
        }
    }

    // 生成guid 返回 请求失败
    @Override
    public void requestFail(String url, String data, int code, String msg) {
        if ("dispatchGuid".equals(url)) {
            refreshView();
            // The retry action shows the loading view again and re-requests the guid; it can
            // repeat until a request succeeds.
            showError(msg, (view -> {
                showLoading();
                guid();
            }));
        } else if ("reassign".equals(url)) {
            closeprogress();
            showToast(msg);
        }
    }

    @Override
    public void onCompleted(String url) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checkboxes are told apart by identity against the bound fields.
        if (buttonView == cbWayFlag) {
            if (isChecked) req.reqBody.wayFlag = "1";
            else req.reqBody.wayFlag = "0";
            // Changing either filter invalidates the chosen time, so it is cleared and must be
            // picked again before confirming.
            clearBookTime();
        } else if (buttonView == cbConflictTimeFlag) {
            if (isChecked) req.reqBody.conflictTimeFlag = "1";
            else req.reqBody.conflictTimeFlag = "0";
            clearBookTime();
        } else if (buttonView == cbOriginalServiceStaff) {
            if (isChecked) req.reqBody.keepEmpFlag = 0; // 选中的时候, 是否原服务人员上门, 是0
            else req.reqBody.keepEmpFlag = 1; // 未选中的时候, 是否原服务人员上门, 是1
        }
    }

    /**
     * An empty workDate makes the TextUtils.isEmpty check in onClick block submit until a new time
     * is chosen; timeType null makes the next picker launch send -10000.
     */
    private void clearBookTime() {
        req.reqBody.workDate = "";
        req.reqBody.startTime = "";
        req.reqBody.timeType = null;
        tvBookTimeList.setText("");
    }


}

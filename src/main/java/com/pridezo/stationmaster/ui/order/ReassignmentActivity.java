/*
 * Screen that reassigns one work order to a station, a master and a reason picked by the user. It
 * reads the order from the launching bundle, seeds a RedispatchReq with the order's ids,
 * dispatching mode and booking start, and fetches a guid from the server once the views are set
 * up. Tapping the station, master and reason rows opens picker activities for result, and
 * onActivityResult writes each pick into the same req and into the matching TextView. The confirm
 * button checks that all three picks are set, copies the remark and sends the redispatch call.
 * Both server replies arrive through requestSuccess and requestFail, told apart by the url key,
 * and a successful redispatch posts a refresh event and closes the screen.
 */
package com.pridezo.stationmaster.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.base.BaseActivity;
import com.pridezo.constants.EventCode;
import com.pridezo.network.rxrequest.RequestListener;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.api.AppModel;
import com.pridezo.stationmaster.bean.CauseBean;
import com.pridezo.stationmaster.bean.MasterBean;
import com.pridezo.stationmaster.bean.OrderInfo;
import com.pridezo.stationmaster.bean.StationListBean;
import com.pridezo.stationmaster.bean.req.RedispatchReq;
import com.pridezo.stationmaster.enums.ReasonType;
import com.pridezo.stationmaster.utils.Util;
import com.pridezo.utils.EventCenter;
import com.pridezo.utils.ToastImageUtils;

import de.greenrobot.event.EventBus;

/**
 * @Description: 改派
 */
public class ReassignmentActivity extends BaseActivity implements RequestListener {

    /**
     * Request codes for the three pickers, matched against requestCode in onActivityResult.
     */
    private static final int REQUEST_CODE_STATION = 1000;
    private static final int REQUEST_CODE_MASTER = 2000;
    private static final int REQUEST_CODE_REASON = 3000;

    @BindView(R.id.rlTargetView)
    RelativeLayout rlTargetView;
    @BindView(R.id.tvServiceClassInfo)
    TextView tvServiceClassInfo;
    @BindView(R.id.tvBookTime)
    TextView tvBookTime;
    @BindView(R.id.tvStation)
    TextView tvStation;
    @BindView(R.id.rlStation)
    RelativeLayout rlStation;
    @BindView(R.id.tvMaster)
    TextView tvMaster;
    @BindView(R.id.rlMaster)
    RelativeLayout rlMaster;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.rlReason)
    RelativeLayout rlReason;
    @BindView(R.id.edRemark)
    EditText edRemark;
    @BindView(R.id.btnSure)
    Button btnSure;

    /**
     * Single request object, filled step by step: order fields at start, the guid from the server,
     * then station, master and reason from the pickers, and the remark when confirm is tapped.
     */
    private RedispatchReq req;
    /**
     * City of the currently chosen station, as a string; it starts as the order's city, is
     * replaced when a new station is picked, and is handed to MasterActivity.
     */
    public String cityId;
    private OrderInfo orderInfo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_reassignment;
    }

    @Override
    protected View getLoadingTargetView() {
        return rlTargetView;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // initViewsAndEvents reads fields of orderInfo when it seeds req, so the launching bundle
        // has to carry an OrderInfo under this key.
        orderInfo = (OrderInfo) bundle.getSerializable("OrderInfo");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("改派");

        btnSure.setOnClickListener(this);
        rlStation.setOnClickListener(this);
        rlMaster.setOnClickListener(this);
        rlReason.setOnClickListener(this);
        // req is created before setData and before any picker can return, because every later step
        // writes into it.
        req = new RedispatchReq();
        req.reqBody = new RedispatchReq.ReqBody();
        req.reqBody.orderDispatchingMode = orderInfo.orderDispatchingMode;
        req.reqBody.workOrderId = orderInfo.workOrderId;
        req.reqBody.workOrderNo = orderInfo.workOrderNo;
        req.reqBody.appointmentTime = orderInfo.bookStartTime;
        setData();
        // 获取改派所需的 guid
        showLoading();
        AppModel.getInstance().guid(REQUEST_KEY, this);
    }

    private void setData() {
        if (orderInfo == null) {
            return;
        }
        if (orderInfo.serviceClassInfo != null) {
            tvServiceClassInfo.setText(Util.getServiceClassInfo(orderInfo.serviceClassInfo));
        } else {
            tvServiceClassInfo.setText("");
        }
        tvBookTime.setText(orderInfo.bookTime);

        // The station id is turned into a string by concatenation, e.g. 37 becomes "37", because
        // the emptiness checks and picker results treat it as a String; the order's own station is
        // the default choice.
        req.reqBody.stationId = orderInfo.stationId + "";
        cityId = orderInfo.cityId + "";
        tvStation.setText(orderInfo.stationName);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.btnSure:
                // Checks run in row order (station, then master, then reason), and only the first
                // missing one is reported.
                if (TextUtils.isEmpty(req.reqBody.stationId)) {
                    showToast("请选择服务站");
                    return;
                }
                if (TextUtils.isEmpty(req.reqBody.dispatchEmpId)) {
                    showToast("请选择师傅");
                    return;
                }
                // The reason id is a boxed Integer; both null and 0 mean no reason has been
                // picked.
                if (req.reqBody.dispatchReasonId == null || req.reqBody.dispatchReasonId == 0) {
                    showToast("请选择改派原因");
                    return;
                }
                // The remark is optional and is read as typed, possibly empty, only at submit
                // time.
                req.reqBody.remark = edRemark.getText().toString();
                // The progress dialog is closed by requestSuccess or requestFail for the
                // "redispatch" key.
                openprogress();
                AppModel.getInstance().redispatch(REQUEST_KEY, req, this);
                break;
            case R.id.rlStation:
                // 站点
                Bundle bundle = new Bundle();
                bundle.putSerializable("OrderInfo", orderInfo);
                bundle.putSerializable("stationId", req.reqBody.stationId);
                readyGoForResult(ServiceStationActivity.class, REQUEST_CODE_STATION, bundle);
                break;
            case R.id.rlMaster:
                // 师傅
                if (TextUtils.isEmpty(req.reqBody.stationId)) {
                    showToast("请先选择服务站");
                    return;
                }
                Bundle bundleMaster = new Bundle();
                bundleMaster.putSerializable("OrderInfo", orderInfo);
                bundleMaster.putSerializable("stationId", req.reqBody.stationId);
                bundleMaster.putString("cityId", cityId);
                bundleMaster.putString("lastEmpId", req.reqBody.dispatchEmpId);
                bundleMaster.putString("guid", req.reqBody.guid);
                readyGoForResult(MasterActivity.class, REQUEST_CODE_MASTER, bundleMaster);
                break;
            case R.id.rlReason:
                // 改派原因
                Bundle bundleReason = new Bundle();
                bundleReason.putSerializable("OrderInfo", orderInfo);
                bundleReason.putInt("reasonType", ReasonType.REASSIGNMENT.code);
                // Passes 0 when no reason is picked yet, since unboxing a null Integer for putInt
                // would throw.
                bundleReason.putInt("lastOrderChangeReasonId", req.reqBody.dispatchReasonId == null ? 0 : req.reqBody.dispatchReasonId);
                readyGoForResult(CauseActivity.class, REQUEST_CODE_REASON, bundleReason);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves every earlier choice
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_STATION:
                    if (data == null) {
                        break;
                    }
                    StationListBean stationListBean = (StationListBean) data.getSerializableExtra("StationListBean");
                    req.reqBody.stationId = stationListBean.stationId;
                    cityId = stationListBean.cityId;
                    tvStation.setText(stationListBean.stationName);
                    // A new station invalidates the chosen master, so the master id and its text
                    // are cleared, and the confirm check will ask for a master again.
                    req.reqBody.dispatchEmpId = "";
                    tvMaster.setText("");
                    break;
                case REQUEST_CODE_MASTER:
                    if (data == null) {
                        break;
                    }
                    MasterBean.MasterEmp masterEmp = (MasterBean.MasterEmp) data.getSerializableExtra("MasterEmp");
                    req.reqBody.dispatchEmpId = masterEmp.empId;
                    tvMaster.setText(masterEmp.empName);
                    break;
                case REQUEST_CODE_REASON:
                    if (data == null) {
                        break;
                    }
                    CauseBean causeBean = (CauseBean) data.getSerializableExtra("CauseBean");
                    // Both the reason id and its name go into the request, while the name is also
                    // shown in tvReason.
                    req.reqBody.dispatchReasonId = causeBean.orderChangeReasonId;
                    req.reqBody.dispatchReason = causeBean.reasonName;
                    tvReason.setText(causeBean.reasonName);
                    break;
            }
        }
    }

    @Override
    public void requestSuccess(String url, String data, String msg) {
        // url is the key of the finished call: "dispatchGuid" for the guid fetch started on open,
        // "redispatch" for the submit.
        if ("dispatchGuid".equals(url)) {
            refreshView();
            // The guid arrives in data, not msg. It stays unset until this call
            // succeeds. It is sent with the redispatch request and passed on to MasterActivity.
            req.reqBody.guid = data;
        } else if ("redispatch".equals(url)) {
            closeprogress();
            ToastImageUtils.showSuccessToast();
            // Posts EventCode.REFRESH_ORDER_FRAG on the default EventBus before closing, once the
            // reassignment has succeeded.
            EventBus.getDefault().post(new EventCenter(EventCode.REFRESH_ORDER_FRAG, null));
            finish();
        }
    }

    @Override
    public void requestFail(String url, String data, int code, String msg) {
        // A failed guid fetch drops the loading view and shows the message; the screen stays
        // usable with req.reqBody.guid unset.
        if ("dispatchGuid".equals(url)) {
            refreshView();
            closeprogress();
            showToast(msg);
        } else if ("redispatch".equals(url)) {
            // On a failed redispatch the screen stays open with all choices kept, so confirm can
            // be pressed again.
            closeprogress();
            showToast(msg);
        }
    }

    /**
     * Nothing extra is done on completion; each outcome is handled in requestSuccess or
     * requestFail.
     */
    @Override
    public void onCompleted(String url) {

    }

}

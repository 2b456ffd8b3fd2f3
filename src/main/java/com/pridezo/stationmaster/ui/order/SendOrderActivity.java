/*
 * Lets the user dispatch one work order to a master, in one of two layouts chosen by the order's
 * dispatching mode. In PTQD mode the user picks company, region, master and reason and sets three
 * checkbox flags; in any other mode the user picks a service station and a master. Every choice
 * returns from a picker screen through onActivityResult and is written into the single DispatchReq
 * built at start. Changing an earlier choice clears the later ones that depend on it. A guid is
 * fetched first and forwarded to the master picker; confirm validates the mode's required fields,
 * sends the dispatch, and on success posts a refresh event and closes.
 */
package com.pridezo.stationmaster.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.base.BaseActivity;
import com.pridezo.constants.EventCode;
import com.pridezo.network.rxrequest.RequestListener;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.api.AppModel;
import com.pridezo.stationmaster.bean.CauseBean;
import com.pridezo.stationmaster.bean.CompanyBean;
import com.pridezo.stationmaster.bean.MasterBean;
import com.pridezo.stationmaster.bean.OrderInfo;
import com.pridezo.stationmaster.bean.RegionBean;
import com.pridezo.stationmaster.bean.StationListBean;
import com.pridezo.stationmaster.bean.req.DispatchReq;
import com.pridezo.stationmaster.enums.OrderDispatchingMode;
import com.pridezo.stationmaster.enums.ReasonType;
import com.pridezo.stationmaster.utils.Util;
import com.pridezo.utils.EventCenter;
import com.pridezo.utils.ToastImageUtils;

import de.greenrobot.event.EventBus;

/**
 * 派单
 */
public class SendOrderActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, RequestListener {
    /**
     * Returned by getLoadingTargetView, so the base class's loading and error states are shown in
     * this view.
     */
    @BindView(R.id.rlTargetView)
    RelativeLayout rlTargetView;
    @BindView(R.id.tvServiceClassInfo)//服务类型和标准工时
    TextView tvServiceClassInfo;
    @BindView(R.id.tvBookTime)//预约时间
    TextView tvBookTime;
    @BindView(R.id.edRemark)//备注
    EditText edRemark;
    @BindView(R.id.btnSure)//确定
    Button btnSure;

    //抢单View
    @BindView(R.id.llGrabTheOrder)//抢单
    LinearLayout llGrabTheOrder;
    @BindView(R.id.rlCompanyGrab)//公司
    RelativeLayout rlCompanyGrab;
    @BindView(R.id.tvCompanyGrab)
    TextView tvCompanyGrab;
    @BindView(R.id.rlRegionGrab)
    RelativeLayout rlRegionGrab;
    @BindView(R.id.tvRegionGrab)//区域
    TextView tvRegionGrab;
    @BindView(R.id.rlMasterGrab)
    RelativeLayout rlMasterGrab;
    @BindView(R.id.tvMasterGrab)//师傅
    TextView tvMasterGrab;
    @BindView(R.id.rlReasonGrab)
    RelativeLayout rlReasonGrab;
    @BindView(R.id.tvReasonGrab)//抢单原因
    TextView tvReasonGrab;
    @BindView(R.id.cbServiceUpgradeTag)
    CheckBox cbServiceUpgradeTag;//服务升级
    @BindView(R.id.cbDoNotConsiderTransitTime)
    CheckBox cbDoNotConsiderTransitTime;//不考虑在途时间
    @BindView(R.id.cbAllowStallConflicts)
    CheckBox cbAllowStallConflicts;//允许档期冲突

    //非抢单View
    @BindView(R.id.llOtherOrder)
    LinearLayout llOtherOrder;
    @BindView(R.id.rlStationOther)
    RelativeLayout rlStationOther;
    @BindView(R.id.tvStationOther)//服务站
    TextView tvStationOther;
    @BindView(R.id.rlMasterOther)
    RelativeLayout rlMasterOther;
    @BindView(R.id.tvMasterOther)//师傅
    TextView tvMasterOther;

    //抢单/非抢单 返回
    private static final int REQUEST_CODE_STATION_OTHER = 1000;  //服务站
    /**
     * Each picker gets its own code so onActivityResult can tell which field the returned extra
     * fills; the two master codes open the same MasterActivity and differ only in which TextView
     * shows the chosen name.
     */
    private static final int REQUEST_CODE_MASTER_OTHER = 2000;   //非抢单师傅
    private static final int REQUEST_CODE_REGION_GRAB = 3000;    //区域
    private static final int REQUEST_CODE_MASTER_GRAB = 4000;    //抢单师傅
    private static final int REQUEST_CODE_COMPANY_GRAB = 5000;   //公司
    private static final int REQUEST_CODE_REASON_GRAB = 6000;    //抢单原因


    /**
     * The one request object filled in by picker results and checkbox changes and sent on confirm;
     * it is created in initViewsAndEvents before setData writes defaults into it.
     */
    private DispatchReq req;
    /**
     * Order passed in under the "OrderInfo" key; it is forwarded unchanged to every picker, and
     * its dispatching mode is re-read from here rather than from req.
     */
    private OrderInfo orderInfo;

    @Override
    protected View getLoadingTargetView() {
        return rlTargetView;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        orderInfo = (OrderInfo) bundle.getSerializable("OrderInfo");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("派单");
        btnSure.setOnClickListener(this);
        // Must be created before setData, because setData writes the default flags and the preset
        // station and city ids into req.reqBody.
        req = new DispatchReq();
        req.reqBody = new DispatchReq.ReqBody();
        req.reqBody.orderDispatchingMode = orderInfo.orderDispatchingMode;
        req.reqBody.workOrderId = orderInfo.workOrderId;
        req.reqBody.workOrderNo = orderInfo.workOrderNo;
        setData();
        // The screen stays in its loading state until the guid request answers; both
        // requestSuccess and requestFail call refreshView for it.
        showLoading();
        guid();
    }

    /**
     * 获取Guid
     */
    private void guid() {
        // The answer arrives in requestSuccess or requestFail with the url "dispatchGuid".
        AppModel.getInstance().guid(REQUEST_KEY, this);
    }

    //数据回显
    private void setData() {
        // Without an order the views are left empty.
        if (orderInfo == null) {
            return;
        }
        if (orderInfo.serviceClassInfo != null) {
            // The order's service class is formatted by Util.getServiceClassInfo; a null value
            // clears the label instead.
            tvServiceClassInfo.setText(Util.getServiceClassInfo(orderInfo.serviceClassInfo));
        } else {
            tvServiceClassInfo.setText("");
        }
        tvBookTime.setText(orderInfo.bookTime);
        // Only a mode that maps to PTQD gets the grab layout; every other value falls to the
        // default branch.
        switch (OrderDispatchingMode.getOrderDispatchingMode(orderInfo.orderDispatchingMode)) {
            case PTQD:
                //抢单
                llGrabTheOrder.setVisibility(View.VISIBLE);
                cbServiceUpgradeTag.setVisibility(View.VISIBLE);
                llOtherOrder.setVisibility(View.GONE);
                // Click listeners are set only on the rows of the visible layout, so rows in the
                // hidden layout never open a picker.
                rlCompanyGrab.setOnClickListener(this);
                rlRegionGrab.setOnClickListener(this);
                rlMasterGrab.setOnClickListener(this);
                rlReasonGrab.setOnClickListener(this);
                cbServiceUpgradeTag.setOnCheckedChangeListener(this);
                cbDoNotConsiderTransitTime.setOnCheckedChangeListener(this);
                cbAllowStallConflicts.setOnCheckedChangeListener(this);
                // These defaults equal the values onCheckedChanged writes for an unchecked box:
                // upgradeFlag 1 or 2, wayFlag and conflictTimeFlag "0" or "1".
                req.reqBody.upgradeFlag = 1;//服务升级标志 默认1，勾选时2
                req.reqBody.wayFlag = "0";//在途时间标志 默认0，勾选不考虑在途时间时1
                req.reqBody.conflictTimeFlag = "0";//档期时间冲突标志 是1 否0  默认否
                break;
            default:
                //非抢单
                llGrabTheOrder.setVisibility(View.GONE);
                cbServiceUpgradeTag.setVisibility(View.GONE);
                llOtherOrder.setVisibility(View.VISIBLE);
                rlStationOther.setOnClickListener(this);
                rlMasterOther.setOnClickListener(this);
                // Station and city are preset from the order and turned into strings, so the
                // station row starts filled and a master can be picked at once.
                req.reqBody.stationId = orderInfo.stationId + "";
                req.reqBody.cityId = orderInfo.cityId + "";
                tvStationOther.setText(orderInfo.stationName);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnSure://确定
                // Required fields are checked in order and the first missing one shows a toast and
                // returns before anything is sent; for example, in PTQD mode with a company but no
                // area, the area toast appears and no request goes out.
                switch (OrderDispatchingMode.getOrderDispatchingMode(orderInfo.orderDispatchingMode)) {
                    case PTQD:
                        if (TextUtils.isEmpty(req.reqBody.companyId)) {
                            showToast("请先选择公司");
                            return;
                        }
                        if (TextUtils.isEmpty(req.reqBody.areaId)) {
                            showToast("请先选择区域");
                            return;
                        }
                        if (TextUtils.isEmpty(req.reqBody.empId)) {
                            showToast("请先选择师傅");
                            return;
                        }
                        // changeId is an int, so 0 stands for no reason picked yet.
                        if (req.reqBody.changeId == 0) {
                            showToast("请先选择派单原因");
                            return;
                        }
                        break;
                    default:
                        if (TextUtils.isEmpty(req.reqBody.stationId)) {
                            showToast("请先选择服务站");
                            return;
                        }
                        if (TextUtils.isEmpty(req.reqBody.empId)) {
                            showToast("请先选择师傅");
                            return;
                        }
                        break;
                }
                // The remark is read only here, so typing in the field does not touch req until
                // confirm.
                req.reqBody.remark = edRemark.getText().toString();
                // The progress dialog is closed in requestSuccess or requestFail for the
                // "dispatch" url.
                openprogress();
                AppModel.getInstance().dispatch(REQUEST_KEY, req, this);
                break;

            //-------抢单
            case R.id.rlCompanyGrab://公司
                Bundle bundleCompanyGrab = new Bundle();
                bundleCompanyGrab.putSerializable("OrderInfo", orderInfo);
                // The current companyId goes along so the picker receives the existing selection.
                bundleCompanyGrab.putString("companyId", req.reqBody.companyId);
                readyGoForResult(CompanyActivity.class, REQUEST_CODE_COMPANY_GRAB, bundleCompanyGrab);
                break;
            case R.id.rlRegionGrab://区域
                // A region needs a company first, since the company result also sets the cityId
                // forwarded below.
                if (TextUtils.isEmpty(req.reqBody.companyId)) {
                    showToast("请先选择公司");
                    return;
                }
                Bundle bundleRegionGrab = new Bundle();
                bundleRegionGrab.putSerializable("OrderInfo", orderInfo);
                bundleRegionGrab.putString("serviceAreaId", req.reqBody.areaId); //服务区域
                bundleRegionGrab.putString("cityId", req.reqBody.cityId); //服务城市id
                bundleRegionGrab.putString("companyId", req.reqBody.companyId);
                readyGoForResult(RegionActivity.class, REQUEST_CODE_REGION_GRAB, bundleRegionGrab);
                break;
            case R.id.rlMasterGrab://师傅
                // A master needs both company and area, because intentMasterActivity forwards
                // areaId and cityId.
                if (TextUtils.isEmpty(req.reqBody.companyId)) {
                    showToast("请先选择公司");
                    return;
                }
                if (TextUtils.isEmpty(req.reqBody.areaId)) {
                    showToast("请先选择区域");
                    return;
                }
                intentMasterActivity();
                break;
            case R.id.rlReasonGrab://抢单原因
                Bundle bundle = new Bundle();
                bundle.putSerializable("OrderInfo", orderInfo);
                bundle.putInt("reasonType", ReasonType.SEND_ORDER.code);//原因类型：派单原因
                // changeId is still 0 when no reason has been picked yet.
                bundle.putInt("lastOrderChangeReasonId", req.reqBody.changeId);//最后一次变更原因id
                readyGoForResult(CauseActivity.class, REQUEST_CODE_REASON_GRAB, bundle);
                break;

            //---------非抢单
            case R.id.rlStationOther://服务站
                Bundle bundleStationOther = new Bundle();
                bundleStationOther.putSerializable("OrderInfo", orderInfo);
                // The String station id is stored through putSerializable.
                bundleStationOther.putSerializable("stationId", req.reqBody.stationId);
                readyGoForResult(ServiceStationActivity.class, REQUEST_CODE_STATION_OTHER, bundleStationOther);
                break;
            case R.id.rlMasterOther://师傅
                // stationId is preset in setData, so this blocks only when it is empty.
                if (TextUtils.isEmpty(req.reqBody.stationId)) {
                    showToast("请先选择服务站");
                    return;
                }
                intentMasterActivity();
                break;
        }
    }

    /**
     * Opens the master picker with every filter chosen so far, including wayFlag, conflictTimeFlag
     * and the guid from the guid request.
     */
    private void intentMasterActivity() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("OrderInfo", orderInfo);
        bundle.putString("cityId", req.reqBody.cityId);//服务城市id
        bundle.putString("stationId", req.reqBody.stationId);//服务站id
        bundle.putString("lastEmpId", req.reqBody.empId);//上一师傅标识
        bundle.putString("serviceAreaId", req.reqBody.areaId);//区域
        bundle.putString("wayFlag", req.reqBody.wayFlag);//在途时间标志
        bundle.putString("conflictTimeFlag", req.reqBody.conflictTimeFlag);//档期时间冲突标志 是1 否0 默认否
        bundle.putString("guid", req.reqBody.guid);//师傅选取该条数据时 需要的guid
        // The request code decides which label receives the name: PTQD gives 4000 and
        // tvMasterGrab, any other mode gives 2000 and tvMasterOther.
        int requestCode = OrderDispatchingMode.getOrderDispatchingMode(orderInfo.orderDispatchingMode)
                == OrderDispatchingMode.PTQD ? REQUEST_CODE_MASTER_GRAB : REQUEST_CODE_MASTER_OTHER;
        readyGoForResult(MasterActivity.class, requestCode, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results with non-null data change anything; a cancelled picker leaves the
        // current choice as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_STATION_OTHER://服务站
                    if (data != null) {
                        StationListBean stationListBean = (StationListBean) data.getSerializableExtra("StationListBean");
                        // A new station replaces station and city and clears the chosen master,
                        // since that master was picked for the old station.
                        req.reqBody.stationId = stationListBean.stationId;
                        req.reqBody.cityId = stationListBean.cityId;
                        tvStationOther.setText(stationListBean.stationName);
                        req.reqBody.empId = "";
                        tvMasterOther.setText("");
                    }
                    break;

                case REQUEST_CODE_MASTER_OTHER://师傅
                    if (data != null) {
                        MasterBean.MasterEmp masterEmp = (MasterBean.MasterEmp) data.getSerializableExtra("MasterEmp");
                        req.reqBody.empId = masterEmp.empId;
                        tvMasterOther.setText(masterEmp.empName);
                    }
                    break;
                case REQUEST_CODE_MASTER_GRAB: //师傅
                    if (data != null) {
                        MasterBean.MasterEmp masterEmp = (MasterBean.MasterEmp) data.getSerializableExtra("MasterEmp");
                        req.reqBody.empId = masterEmp.empId;
                        tvMasterGrab.setText(masterEmp.empName);
                    }
                    break;
                case REQUEST_CODE_REGION_GRAB: //区域
                    if (data != null) {
                        RegionBean regionBean = (RegionBean) data.getSerializableExtra("RegionBean");
                        // A new region clears the master, whose list depended on the old region.
                        req.reqBody.areaId = regionBean.serviceAreaId;
                        tvRegionGrab.setText(regionBean.areaName);
                        clearMasterData();
                    }
                    break;
                case REQUEST_CODE_COMPANY_GRAB://公司
                    if (data != null) {
                        CompanyBean companyBean = (CompanyBean) data.getSerializableExtra("CompanyBean");
                        // A new company also sets cityId, and clears region and master because
                        // both were picked under the old company.
                        req.reqBody.companyId = companyBean.companyId;
                        req.reqBody.cityId = companyBean.cityId;
                        tvCompanyGrab.setText(companyBean.companyName);
                        req.reqBody.areaId = "";
                        tvRegionGrab.setText("");
                        clearMasterData();
                    }
                    break;
                case REQUEST_CODE_REASON_GRAB://抢单原因
                    if (data != null) {
                        CauseBean causeBean = (CauseBean) data.getSerializableExtra("CauseBean");
                        req.reqBody.changeId = causeBean.orderChangeReasonId;
                        tvReasonGrab.setText(causeBean.reasonName);
                    }
                    break;
            }
        }
    }

    /**
     * 清空所选的师傅
     */
    public void clearMasterData() {
        // Clears both the request field and its label, so the confirm check then asks for a master
        // again.
        req.reqBody.empId = "";
        tvMasterGrab.setText("");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //CheckBox
        if (buttonView == cbServiceUpgradeTag) {//服务升级标识
            if (isChecked) {
                req.reqBody.upgradeFlag = 2;
            } else {
                req.reqBody.upgradeFlag = 1;
            }
        } else if (buttonView == cbDoNotConsiderTransitTime) {//是否考虑在途时间
            if (isChecked) {
                req.reqBody.wayFlag = "1";
            } else {
                req.reqBody.wayFlag = "0";
            }
            // wayFlag is forwarded to the master picker, so a master chosen under the old value is
            // cleared.
            clearMasterData();
        } else if (buttonView == cbAllowStallConflicts) {//档期时间冲突标志
            if (isChecked) {
                req.reqBody.conflictTimeFlag = "1";
            } else {
                req.reqBody.conflictTimeFlag = "0";
            }
            // conflictTimeFlag is forwarded to the master picker too, so the chosen master is
            // cleared here as well.
            clearMasterData();
        }
    }

    /**
     * 请求成功返回数据
     *
     * @param url
     * @param data
     * @param msg
     */
    @Override
    public void requestSuccess(String url, String data, String msg) {
        // For the guid request the guid arrives as the response data; msg is not read.
        if ("dispatchGuid".equals(url)) {
            // The response data is the guid itself; it is stored for later master picker launches.
            refreshView();
            req.reqBody.guid = data;
        } else if ("dispatch".equals(url)) {
            closeprogress();
            //派单成功
            ToastImageUtils.showSuccessToast();
            // A REFRESH_ORDER_FRAG event with a null payload is posted before the screen finishes,
            // so subscribers can reload.
            EventBus.getDefault().post(new EventCenter<>(EventCode.REFRESH_ORDER_FRAG, null));
            finish();
        }
    }

    @Override
    public void requestFail(String url, String data, int code, String msg) {
        if ("dispatchGuid".equals(url)) {
            refreshView();
            // The error view's retry repeats the same steps as start: show loading, then request
            // the guid again.
            showError(msg, v -> {
                showLoading();
                guid();
            });
        } else if ("dispatch".equals(url)) {
            // A failed dispatch keeps the screen and every selection, so confirm can be pressed
            // again.
            closeprogress();
            showToast(msg);
        }
    }

    /**
     * Nothing is needed here; each outcome is handled in requestSuccess and requestFail.
     */
    @Override
    public void onCompleted(String url) {

    }

    @Override
    protected int getContentViewLayoutID() {
        // Layout that holds every view bound by id to this activity.
        return R.layout.activity_send_order;
    }
}

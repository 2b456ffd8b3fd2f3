/*
 * Shows the server's list of reasons for one work order and reason type, both read from the
 * launching bundle. For revision, reassignment and send-order types, tapping a reason returns it
 * to the caller as the "CauseBean" result and closes the screen. For cancel and close, tapping
 * only records the reason in cancelReq, and the OK button then runs a two-step chain: the guid
 * request's reply, routed as "dispatchGuid", is stored in cancelReq before the cancel request goes
 * out. A successful cancel posts REFRESH_ORDER_FRAG on EventBus and finishes. Every server reply
 * comes back through requestSuccess or requestFail, dispatched by the url string.
 */
package com.pridezo.stationmaster.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.pridezo.base.BaseActivity;
import com.pridezo.constants.EventCode;
import com.pridezo.network.rxrequest.RequestListener;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.adapter.CauseAdapter;
import com.pridezo.stationmaster.api.AppModel;
import com.pridezo.stationmaster.bean.CauseBean;
import com.pridezo.stationmaster.bean.OrderInfo;
import com.pridezo.stationmaster.bean.req.CancelReq;
import com.pridezo.stationmaster.bean.req.OperReasonListReq;
import com.pridezo.stationmaster.enums.ReasonType;
import com.pridezo.stationmaster.enums.WorkOrderStatus;
import com.pridezo.utils.EventCenter;
import com.pridezo.utils.JsonUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 原因选择
 */
public class CauseActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.rlLoadingTag)
    RelativeLayout rlLoadingTag;

    @BindView(R.id.lvCause)
    ListView lvCause;

    @BindView(R.id.btnOk)
    Button btnOk;
    /**
     * 适配器
     */
    private CauseAdapter adapter;
    /**
     * 原因类型
     */
    private Integer reasonType;


    /**
     * 获取原因列表
     */
    private OperReasonListReq req;

    /**
     * 取消/关闭工单
     */
    private CancelReq cancelReq;

    /**
     * Read from the bundle and handed to CauseAdapter; getInt yields 0 when the key is absent.
     */
    private int lastOrderChangeReasonId;
    private OrderInfo orderInfo;

    @Override
    protected View getLoadingTargetView() {
        return rlLoadingTag;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        orderInfo = (OrderInfo) bundle.getSerializable("OrderInfo");
        // getInt returns 0 for a missing key, so reasonType is never null here; it is autoboxed
        // into the Integer field.
        reasonType = bundle.getInt("reasonType");
        lastOrderChangeReasonId = bundle.getInt("lastOrderChangeReasonId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cause;
    }

    @Override
    protected void initViewsAndEvents() {
        req = new OperReasonListReq();
        req.reqBody = new OperReasonListReq.ReqBody();

        // Taps can only arrive after initViewsAndEvents returns, so for cancel and close cancelReq
        // has already been built by the second switch below.
        adapter = new CauseAdapter(mActivity, lastOrderChangeReasonId, bean -> {
            switch (ReasonType.getReasonType(reasonType)) {
                case CANCEL:
                case CLOSE:
                    cancelReq.reqBody.reasonId = bean.orderChangeReasonId;
                    cancelReq.reqBody.reason = bean.reasonName;
                    break;

                default:
                    Intent intent = new Intent();
                    intent.putExtra("CauseBean", bean);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }

        });

        lvCause.setAdapter(adapter);


        // Only cancel and close show the OK button, because only they need a confirm step; the
        // other types return on the first tap.
        switch (ReasonType.getReasonType(reasonType)) {
            case REVISION:
                setTitleString("改约原因");
                btnOk.setVisibility(View.GONE);
                break;
            case REASSIGNMENT:
                setTitleString("改派原因");
                // The reason list is sent with sceneFlag 2 only when the order is SERVING.
                // Otherwise the field is left unset.
                if (orderInfo.workOrderStatus == WorkOrderStatus.SERVING.code) {
                    req.reqBody.sceneFlag = 2;
                }
                btnOk.setVisibility(View.GONE);
                break;
            case SEND_ORDER:
                setTitleString("派单原因");
                btnOk.setVisibility(View.GONE);
                break;
            case CANCEL:
                setTitleString("取消原因");
                btnOk.setVisibility(View.VISIBLE);
                break;
            case CLOSE:
                btnOk.setVisibility(View.VISIBLE);
                setTitleString("关闭原因");
                break;
        }

        btnOk.setOnClickListener(this);


        // cancelReq is built only for cancel and close and stays null otherwise; every use of it
        // sits behind the same two cases or the dispatchGuid and cancel replies that only those
        // cases start.
        switch (ReasonType.getReasonType(reasonType)) {
            case CANCEL:
            case CLOSE:
                cancelReq = new CancelReq();
                cancelReq.reqBody = new CancelReq.ReqBody();

                cancelReq.reqBody.orderDispatchingMode = orderInfo.orderDispatchingMode;
                cancelReq.reqBody.workOrderNo = orderInfo.workOrderNo;

                break;
            default:
                break;
        }

        // These two fields are set for every type, after the switch above may have added
        // sceneFlag, and before the first load.
        req.reqBody.orderDispatchingMode = orderInfo.orderDispatchingMode;
        req.reqBody.reasonType = reasonType;

        showLoading();
        operReasonList();
    }

    private void operReasonList() {
        AppModel.getInstance().operReasonList(REQUEST_KEY, req, this);
    }


    @Override
    public void requestSuccess(String url, String data, String msg) {
        if ("operReasonList".equals(url)) {
            refreshView();

            List<CauseBean> list = JsonUtils.json2List(data, CauseBean.class);

            // Clearing without a redraw and then appending replaces the whole list in one refresh.
            adapter.clearListNoRefreshView();
            adapter.addListBottom(list);
        } else if ("dispatchGuid".equals(url)) {
            // The returned data string becomes the cancel request's guid, so the cancel call
            // cannot be sent before this reply arrives.
            cancelReq.reqBody.guid = data;
            AppModel.getInstance().cancel(REQUEST_KEY, cancelReq, this);
        } else if ("cancel".equals(url)) {
            closeprogress();

            //发送事件通知
            EventBus.getDefault().post(new EventCenter<>(EventCode.REFRESH_ORDER_FRAG, null));

            finish();
        }
    }

    @Override
    public void requestFail(String url, String data, int code, String msg) {
        if ("operReasonList".equals(url)) {
            refreshView();
            // The retry handler shows the loading view again and repeats the same list request
            // with the unchanged req.
            showError(msg, v -> {
                showLoading();
                operReasonList();
            });
        } else if ("dispatchGuid".equals(url)) {
            closeprogress();
            showToast(msg);
        } else if ("cancel".equals(url)) {
            closeprogress();
            showToast(msg);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnOk:
                switch (ReasonType.getReasonType(reasonType)) {
                    case CANCEL:
                    case CLOSE:
                        // A reasonId of 0 means no reason was tapped yet, because only the adapter
                        // callback sets it.
                        if (cancelReq.reqBody.reasonId == 0) {
                            showToast("请选择原因");
                            return;
                        }
                        // The progress dialog stays up across both requests and is closed by the
                        // cancel reply or by a failure of either step.
                        openprogress();
                        AppModel.getInstance().guid(REQUEST_KEY, this);
                        break;
                }
                break;
        }

    }

    @Override
    public void onCompleted(String url) {

    }
}

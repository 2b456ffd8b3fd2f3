/*
 * Loads order-screen data through AppModel and routes each reply by request name to a matching
 * view callback. Order list, date list and station list are single requests; filter data needs two
 * chained ones, order statuses then warning statuses, collected into one FilterBean field before
 * filterOk is called. Progress opens for every request except orderList and closes on every reply
 * except orderList's, whose success and failure go straight to orderListOk and orderListFail.
 */
package com.pridezo.stationmaster.presenter;

import com.pridezo.bean.UserBean;
import com.pridezo.stationmaster.api.AppModel;
import com.pridezo.stationmaster.bean.DateBean;
import com.pridezo.stationmaster.bean.FilterBean;
import com.pridezo.stationmaster.bean.OrderBean;
import com.pridezo.stationmaster.bean.StationListBean;
import com.pridezo.stationmaster.bean.req.OrderReq;
import com.pridezo.stationmaster.bean.req.UserAccStationListReq;
import com.pridezo.stationmaster.contract.OrderContract;
import com.pridezo.utils.JsonUtils;

import java.util.List;

public class OrderPresenter implements OrderContract.Presenter {

    private OrderContract.View mView;
    private String requestKey;
    /**
     * Built by the orderStatusList reply and completed by warnStatusList; each orderStatusList
     * success replaces it with a new object.
     */
    private FilterBean filterBean;

    public OrderPresenter(OrderContract.View view, String requestKey) {
        this.mView = view;
        this.requestKey = requestKey;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void requestSuccess(String name, String data, String msg) {
        if ("orderList".equals(name)) {
            OrderBean orderBean = JsonUtils.object(data, OrderBean.class);
            // The parsed bean is passed on even if parsing produced null; no progress was opened
            // for this request, so none is closed.
            mView.orderListOk(orderBean);
        }else if("dateList".equals(name)){
            mView.closeprogress();
            List<DateBean> dateBeans = JsonUtils.json2List(data, DateBean.class);
            mView.dateListOk(dateBeans);
        }else if("userAccStationList".equals(name)){
            mView.closeprogress();
            List<StationListBean> stationListBeans = JsonUtils.json2List(data, StationListBean.class);
            mView.userAccStationListOk(stationListBeans);
        }else if("orderStatusList".equals(name)){

            // Progress stays open across the chained call and closes when warnStatusList replies
            // or either step fails.
            filterBean = new FilterBean();
            filterBean.orderStatusBeans = JsonUtils.json2List(data, FilterBean.StatusBean.class);

            // 订单状态取到后继续请求预警状态
            AppModel.getInstance().warnStatusList(requestKey,this);
        }
        else if("warnStatusList".equals(name)){
            mView.closeprogress();
            // Requires the orderStatusList step to have run first, since that step creates
            // filterBean.
            filterBean.warnStatuses = JsonUtils.json2List(data, FilterBean.StatusBean.class);
            mView.filterOk(filterBean);
        }
    }

    @Override
    public void requestFail(String name, String data, int code, String msg) {
        if ("orderList".equals(name)) {
            mView.orderListFail(msg);
        }else if("dateList".equals(name)){
            mView.closeprogress();
            mView.showToast(msg);
        }else if("userAccStationList".equals(name)){
            mView.closeprogress();
            mView.showToast(msg);
        }else if("orderStatusList".equals(name)){
            mView.closeprogress();
            mView.showToast(msg);
        }else if("warnStatusList".equals(name)){
            mView.closeprogress();
            mView.showToast(msg);
        }
    }

    @Override
    public void onCompleted(String requestName) {

    }

    @Override
    public void orderList(OrderReq req) {
        AppModel.getInstance().orderList(requestKey, req, this);
    }

    @Override
    public void dateList() {
        mView.openprogress();
        AppModel.getInstance().dateList(requestKey, this);
    }

    @Override
    public void userAccStationList() {
        mView.openprogress();
        UserAccStationListReq req = new UserAccStationListReq();
        req.reqBody = new UserAccStationListReq.ReqBody();
        // Without a stored user the request still goes out, with id and identityFlag left unset.
        UserBean userBean = UserBean.getUserBean();
        if(userBean!=null){
            req.reqBody.id = userBean.id;
            req.reqBody.identityFlag = userBean.identityFlag;
        }
        AppModel.getInstance().userAccStationList(requestKey, req, this);
    }

    @Override
    public void filter() {
        mView.openprogress();
        AppModel.getInstance().orderStatusList(requestKey, this);

    }
}

/*
 * MVP contract for the order screen, in which each presenter request has a matching view callback
 * for its parsed result: orderList pairs with orderListOk or orderListFail, dateList with
 * dateListOk, userAccStationList with userAccStationListOk, and filter with filterOk.
 */
package com.pridezo.stationmaster.contract;

import com.pridezo.base.BaseView;
import com.pridezo.base.MyBasePresenter;
import com.pridezo.network.rxrequest.RequestListener;
import com.pridezo.stationmaster.bean.DateBean;
import com.pridezo.stationmaster.bean.FilterBean;
import com.pridezo.stationmaster.bean.OrderBean;
import com.pridezo.stationmaster.bean.StationListBean;
import com.pridezo.stationmaster.bean.req.OrderReq;

import java.util.List;

public interface OrderContract {
    interface View extends BaseView {
        //订单列表成功
        void orderListOk(OrderBean orderBean);
        //订单列表失败
        void orderListFail(String errMsg);
        //日期列表成功
        void dateListOk(List<DateBean> dateBeans);
        //自己负责的公司和站点
        void userAccStationListOk(List<StationListBean> stationListBeans);
        //筛选数据成功
        void filterOk(FilterBean filterBean);

    }

    /**
     * Only orderList has a dedicated failure callback in the view; the other requests have none
     * declared here.
     */
    interface Presenter extends MyBasePresenter, RequestListener {
        //订单列表
        void orderList(OrderReq req);
        //日期列表
        void dateList();
        //自己负责的公司和站点
        void userAccStationList();
        //筛选数据
        void filter();
    }
}

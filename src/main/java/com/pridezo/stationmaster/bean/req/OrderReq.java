/*
 * Queries one page of work orders, filtered by station, date, city, status, warning label and free
 * text matched against address, order code, or employee name and phone.
 */
package com.pridezo.stationmaster.bean.req;

import com.pridezo.bean.BaseReq;

public class OrderReq extends BaseReq {
    public ReqBody reqBody;

    public static class ReqBody {

        // 网点ID
        public String stationId;

        // 工单查询日期
        public String queryDate;

        // 城市ID
        public String cityId;

        // 工单状态
        public String workOrderStatus;

        //当前页
        public Integer pageNum;

        //每页限制
        public Integer pageSize;

        // 工单预警标签
        public String warningLabel;

        /**
         * 筛选内容：用户地址、工单编码、员工名字、员工手机号
         */
        public String filterField;
    }
}

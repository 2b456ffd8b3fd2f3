/*
 * Checks one employee against a work order over a booking start and end time, together with the
 * dispatch mode; the grab time is looked up by the work order code.
 */
package com.pridezo.stationmaster.bean.req;

import com.pridezo.bean.BaseReq;

/**
 *  预约监测结果
 */

public class UncheckedEmpReasonReq extends BaseReq {

    /**
     * 请求体body
     */
    public ReqBody reqBody;

    public static class ReqBody{

        // 抢单时间根据工单查询
        public String workOrderNo;

        /*
          预约时间开始
         */
        public String bookStartTime;

        /*
          预约时间结束
         */
        public String bookEndTime;

        /*
          员工id
         */
        public String empId;

        /**
         *  1-溯源模式 2-推荐模式（初次指派）
         */
        public Integer orderDispatchingMode;

        /**
         * 备用字段
         */
        public String guid;

    }
}

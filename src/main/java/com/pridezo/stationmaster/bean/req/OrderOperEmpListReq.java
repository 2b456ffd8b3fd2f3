/*
 * Makes a paged request for employees who can take a work order, filtered by station, name, date,
 * city or area, and carrying the order, customer and dispatch details the lookup needs.
 */
package com.pridezo.stationmaster.bean.req;

import com.pridezo.bean.BaseReq;

public class OrderOperEmpListReq extends BaseReq {

    public ReqBody reqBody;

    /**
     * pageNum and pageSize are Integer, so they stay null unless set; contactNo holds only the
     * last four digits of the customer's phone, while contactsMobile holds the full number.
     */
    public static class ReqBody {

        // 网点ID
        public String stationId;

        // 员工名称
        public String empName;

        // 预约日期
        public String workDate;

        // 用户ID
        public String userId;

        // 工单编号
        public String workOrderNo;

        // 城市ID
        public String cityId;

        //区域ID（溯源指派订单信息传）
        public String areaId;

        // 安维合同总分确认单id-设备类型-设备数量&&安维合同总分确认单-设备类型-设备数量拼一起
        public String guid;

        // 定菜制预约时间调整标识
        public String wayFlag;

        //当前页
        public Integer pageNum;

        //每页限制
        public Integer pageSize;

        /**
         * 订单初次派单模式：1点菜制、2推荐制
         */
        public Integer orderDispatchingMode;

        /**
         * 客户手机后四位
         */
        public String contactNo;

        /**
         * 客户手机
         */
        public String contactsMobile;

        /**
         * 冲突时间时间标记：0-本次选定的时间，在其他订单的时间段内容，则不允许预约: 1-可以跨越其他订单时间段。如果选定的时间在其他订单时间段 则算跨越
         */
        public String conflictTimeFlag;

    }



}

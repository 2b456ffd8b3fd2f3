/*
 * Asks for urgent coordination that assigns an employee to a work order; reqBody identifies the
 * order, and the company, city, area, station and employee are all given as Strings.
 */
package com.pridezo.stationmaster.bean.req;

import com.pridezo.bean.BaseReq;

/**
 * 紧急协调 分配员工
 */

public class DispatchReq extends BaseReq {

    /**
     * body
     */
    public ReqBody reqBody;

    public static class ReqBody {

        // 工单编码
        public String workOrderNo;

        // 工单id
        public String workOrderId;

        // 公司ID
        public String companyId;

        // 城市ID
        public String cityId;

        // 区域ID
        public String areaId;

        // 网点ID
        public String stationId;

        // 员工ID
        public String empId;

        // 定菜制预约时间调整标识
        public String wayFlag;

        // 紧急协调/重新指派备注
        public String remark;

        // 紧急协调工单标识
        public Integer upgradeFlag;

        // 冲突时间时间标记：0-本次选定的时间，在其他订单的时间段内容，则不允许预约: 1-可以跨越其他订单时间段。如果选定的时间在其他订单时间段 则算跨越
        public String conflictTimeFlag;

        //初次派单模式：1-溯源、2-推荐
        public Integer orderDispatchingMode;

        public String guid;

        /**
         * changeId is a primitive int, so it is 0 when not set, while the Integer fields stay
         * null.
         */
        public int changeId;
    }
}

package com.pridezo.stationmaster.bean.req;

import com.pridezo.bean.BaseReq;

/**
 * 分配员工
 */

public class RedispatchReq extends BaseReq {


    /**
     * reqBody
     */
    public ReqBody reqBody;

    /**
     * All fields are reference types and stay null unless set.
     */
    public static class ReqBody{

        // 工单编码
        public String workOrderNo;

        // 工单id
        public String workOrderId;

        // 分配人员id,isChange = true 改派用到
        public String dispatchEmpId;

        // 分配原因标题,isChange = true 改派用到
        public String dispatchReason;

        // 分配原因id,isChange = true 改派用到
        public Integer dispatchReasonId;

        // 预约时间,用于isChange = fasle 提交的参数，其他时传null
        public String appointmentTime;

        // 1-溯源模式 2-非溯源模式（初次指派）
        public Integer orderDispatchingMode;

        /**
         * stationId is a string here, while ReassignReq sends it as an Integer.
         */
        public String guid;

        // 网点id
        public String stationId;

        // 备注
        public String remark;
    }
}

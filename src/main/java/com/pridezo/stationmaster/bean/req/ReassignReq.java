package com.pridezo.stationmaster.bean.req;

import com.pridezo.bean.BaseReq;

/**
 * 紧急协调 重新指派
 */

public class ReassignReq extends BaseReq {

    /**
     * body
     */
    public ReqBody reqBody;

    /**
     * reasonType defaults to 1. changeId is a primitive int, so it is 0 unless set, while the
     * other numbers stay null.
     */
    public static class ReqBody{

        // 工单编号
        public String workOrderNo;

        // 用户ID
        public String userId;

        // 员工ID
        public String empId;

        // 定菜制预约时间调整标识
        public String wayFlag;

        // 城市ID
        public Integer cityId;

        // 公司ID
        public Integer companyId;

        // 网点id
        public Integer stationId;

        // 重新指派原因
        public String changeReason;

        // 重新指派原因类型:1-重新指派、 2-重新分配时间、 3-设置指定师傅、 4-转普通订单、 5-退单
        public Integer reasonType = 1;

        // 定菜工单是否维持原员工：0否1是
        public Integer keepEmpFlag;

        //时间类型：1-上午、2-下午、3-晚上、4-时间待定
        public Integer timeType;

        /**
         * Also carried by the other order requests; this class gives it no meaning.
         */
        public String guid;

        //重新指派ID
        public int changeId;

        //预约开始时间
        public String startTime;

        // 冲突时间时间标记：0-本次选定的时间，在其他订单的时间段内容，则不允许预约: 1-可以跨越其他订单时间段。如果选定的时间在其他订单时间段 则算跨越
        public String conflictTimeFlag;

        /**
         * 经纬度
         */
        public String
                latitude, longitude;

        //初次派单模式：1-溯源、2-推荐
        public Integer orderDispatchingMode;

        //预约时间
        public String workDate;

        // 备注
        public String remark;
    }
}

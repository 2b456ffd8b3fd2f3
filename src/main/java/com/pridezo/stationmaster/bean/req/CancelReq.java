/*
 * Returns or cancels a work order identified by its code, with the chosen reason id and reason
 * text carried in reqBody.
 */
package com.pridezo.stationmaster.bean.req;

import com.pridezo.bean.BaseReq;

/**
 * 退单 取消订单
 */

public class CancelReq extends BaseReq{

    /**
     * reqBody
     */
    public ReqBody reqBody;

    public static class ReqBody{

        // 1-溯源模式 2-非溯源模式（初次指派）
        public Integer orderDispatchingMode;

        // 退单原因id
        public int reasonId;

        // 退单原因
        public String reason;

        //备用字段
        public String guid;

        // 工单编码
        public String workOrderNo;

    }
}

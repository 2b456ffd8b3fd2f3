/*
 * Work order status codes with Chinese labels; most run from 1 to 8, while closed uses 150 and 0
 * is the empty NULL entry.
 */
package com.pridezo.stationmaster.enums;

public enum WorkOrderStatus {

    //空
    NULL(0, ""),
    //已关闭
    CLOSED(150, "已关闭"),
    //受理中
    ACCEPTANCE(1, "受理中"),
    //已派工
    HAS_SEND_JOB(2, "已派工"),
    //已出发
    HAS_DEPARTURE(3, "已出发"),
    //服务中
    SERVING(4, "服务中"),
    //待支付
    TO_BE_PAID(5, "待支付"),
    //未评价
    NOT_EVALUATED(6, "未评价"),
    //已完成
    COMPLETED(7, "已完成"),
    //已取消
    CANCELLED(8, "已取消");



    public int getCode() {
        return code;
    }

    public  int code;
    public String string;

    private WorkOrderStatus(int value, String str) {
        code = value;
        string = str;
    }

    /**
     * A linear scan, so declaration order does not matter: 150 yields CLOSED even though it is
     * listed second, and an unlisted code like 9 yields NULL.
     */
    public static WorkOrderStatus getWorkOrderStatus(int code)
    {
        for (WorkOrderStatus orderStatus : WorkOrderStatus.values())
        {
            if (code == orderStatus.code)
            {
                return orderStatus;
            }
        }
        return NULL;
    }

}

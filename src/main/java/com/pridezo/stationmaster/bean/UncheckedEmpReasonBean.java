/*
 * Holds the result of checking whether an engineer can take a booking: the grab-order state, the
 * dispatch mode, a conflict flag, and lists of blocking reasons and conflicting orders.
 */
package com.pridezo.stationmaster.bean;

import com.pridezo.base.BaseBean;

import java.util.List;

public class UncheckedEmpReasonBean extends BaseBean {

    /**
     * 0-自动接单
     * 1-需要抢单且抢单成功，或者需要抢单且抢单时间未结束
     * 2-需要抢单但是抢单失败，或者需要抢单且未进行抢单
     */
    public Integer unacceptOrder;

    /**
     * 当前预约时间的文字提示
     */
    public String currOrderTimeInfo;

    /**
     * 订单初次派单模式：1点菜制、2推荐制
     */
    public Integer orderDispatchingMode;

    /**
     * 是否与抢单工单有冲突
     * 0 无冲突（跳转到抢单页面）
     * 1 有冲突
     */
    public Integer conflictOrderFlag;

    /**
     * 不能预约原因描述
     */
    public List<ReasonInfo> reasonInfo;

    /**
     * 冲突工单信息，复杂对象
     */
    public List<ConflictOrderInfo> conflictOrderInfo;

    /**
     * Each reason pairs a numeric type with display text and, as a non-static inner class, belongs
     * to an enclosing result.
     */
    public class ReasonInfo extends BaseBean {
        public int reasonType;
        public String reasonDesc;
    }

    /**
     * Names one conflicting work order together with text describing the conflict.
     */
    public class ConflictOrderInfo extends BaseBean {
        public String workOrderNo;
        public String conflictOrderInfo;
    }
}

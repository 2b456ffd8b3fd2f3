package com.pridezo.constants;

/**
 * @function EvenBus标识
 */
public class EventCode {

    /** 订单模块数据刷新的eventBus
     */
    public static final int REFRESH_ORDER_FRAG = 1;

    /** 首页模块数据刷新的eventBus
     */
    public static final int REFRESH_HOME_VIEW = 2;
}

package com.pridezo.stationmaster.bean;

import com.pridezo.base.BaseBean;

/**
 * 日期实体类
 */

public class DateBean extends BaseBean {

    /**
     * 时间轴描述
     */
    public String desc;

    /*
    日期描述
     */
    public String dateInfo;
}

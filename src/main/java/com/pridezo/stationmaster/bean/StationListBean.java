/*
 * Describes one service station with its company and city ids, all kept as Strings, plus a flag
 * used only for display.
 */
package com.pridezo.stationmaster.bean;

import com.pridezo.base.BaseBean;

/**
 * 网点
 */

public class StationListBean extends BaseBean {
    public String theirCompanyId;
    public String stationName;
    public String stationId;
    public String cityId;
    /**
     * 是否被选择，界面专用
     */
    public boolean isSelect;
}

/*
 * Describes one service area and the company, station and city it belongs to; the area id is a
 * String, the others ints.
 */
package com.pridezo.stationmaster.bean;

import com.pridezo.base.BaseBean;

public class RegionBean extends BaseBean {

    /**
     * 	服务区域ID
     */
    public String serviceAreaId;
    /**
     * 	区域名称
     */
    public String areaName;
    /**
     * 	对应的公司ID
     */
    public int theirCompanyId;
    /**
     * 	网点ID
     */
    public int stationId;
    /**
     * 	区域ID
     */
    public int cityId;
}

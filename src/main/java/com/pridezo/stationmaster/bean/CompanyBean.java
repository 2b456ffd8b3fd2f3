package com.pridezo.stationmaster.bean;

import com.pridezo.base.BaseBean;

/**
 * 公司实体类
 */

public class CompanyBean extends BaseBean {

    /**
     * 公司id
     */
    public String companyId;

    /**
     * 公司名
     */
    public String companyName;

    /**
     * 市id
     */
    public String cityId;

    /**
     * 市名
     */
    public String cityName;

    /**
     * 公司类型
     */
    public Object companyType;

    /**
     * 是否被选择
     */
    public boolean isSelect;

}

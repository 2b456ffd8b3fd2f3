/*
 * Requests the stations tied to a login account within a city and company, filtered by station
 * name, with identityFlag choosing vehicle or employee configuration as the basis.
 */
package com.pridezo.stationmaster.bean.req;

import com.pridezo.bean.BaseReq;

/**
 * 用户登录账号对应的网点列表
 */

public class UserAccStationListReq extends BaseReq {

    /**
     * 请求体
     */
    public ReqBody reqBody;

    public static class ReqBody {

        /**
         * 登录账号id
         */
        public String id;

        /**
         * 城市id
         */
        public Integer cityId;

        /**
         * 公司id
         */
        public Integer companyId;

        /**
         * 查询条件：网点名称
         */
        public String queryFilter;

        /**
         *  标识：1-以用户配置车辆为准，2-以用户配置员工为准
         */
        public Integer identityFlag;
    }
}

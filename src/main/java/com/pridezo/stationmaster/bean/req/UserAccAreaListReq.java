/*
 * Requests the service areas visible to a login account, narrowed by city, company and an
 * area-name filter, with identityFlag choosing whether vehicle or employee configuration decides.
 */
package com.pridezo.stationmaster.bean.req;

import com.pridezo.bean.BaseReq;

/**
 * 用户登录账号对应的区域列表
 */

public class UserAccAreaListReq extends BaseReq {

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
        public String cityId;

        /**
         * 公司id
         */
        public String companyId;

        /**
         * 查询条件：区域名称
         */
        public String queryFilter;

        /**
         *  标识：1-以用户配置车辆为准，2-以用户配置员工为准
         */
        public Integer identityFlag;
    }
}

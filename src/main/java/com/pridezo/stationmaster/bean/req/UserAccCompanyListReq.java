/*
 * Requests the companies tied to a login account within one city, optionally filtered by company
 * name.
 */
package com.pridezo.stationmaster.bean.req;

import com.pridezo.bean.BaseReq;

/**
 * 用户登录账号对应的公司列表
 */

public class UserAccCompanyListReq extends BaseReq {

    /**
     * 请求体
     */
    public ReqBody reqBody;

    /**
     * cityId is an Integer here, while the area list request sends its ids as Strings.
     */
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
         * 查询条件：公司名称
         */
        public String queryFilter;

    }
}

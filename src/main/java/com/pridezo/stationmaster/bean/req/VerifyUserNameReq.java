/*
 * Sends a login name together with its account id so the user name can be checked.
 */
package com.pridezo.stationmaster.bean.req;

import com.pridezo.bean.BaseReq;

/**
 * 校验用户名
 */

public class VerifyUserNameReq extends BaseReq {

    /**
     * reqBody
     */
    public ReqBody reqBody;

    public static class ReqBody {
        /**
         * 登录名
         */
        public String loginName;

        /**
         * 登录账号id
         */
        public String id;
    }
}

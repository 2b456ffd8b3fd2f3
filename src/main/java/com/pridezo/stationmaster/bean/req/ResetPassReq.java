/*
 * Resets a password: reqBody carries the user id, the new password and the verification code that
 * goes with it.
 */
package com.pridezo.stationmaster.bean.req;

import com.pridezo.bean.BaseReq;

/**
 * 重置密码
 */

public class ResetPassReq extends BaseReq {

    /**
     * reqBody
     */
    public ReqBody reqBody;

    public static class ReqBody {
        /**
         * 用户id
         */
        public String id;

        /**
         * 密码
         */
        public String password;

        /**
         * 验证码
         */
        public String verifyCode;
    }
}

/*
 * Requests a verification code for a user id, where verifyCodeType 1 is for checking the user name
 * and 2 for resetting or changing the password.
 */
package com.pridezo.stationmaster.bean.req;

import com.pridezo.bean.BaseReq;

/**
 * 获取验证码
 */

public class VerificationCodeReq extends BaseReq {

    /**
     * reqBody
     */
    public ReqBody reqBody;

    public static class ReqBody{

        /**
         * 用户id
         */
        public  String id;

        /**
         * 验证码类型 1-验证用户名，2-重置/修改密码
         */
        public  String verifyCodeType;
    }
}

/*
 * Checks a login name or a verification code for a user; verifyCodeType chooses the case, 1 for
 * the user name check and 2 for a password reset or change.
 */
package com.pridezo.stationmaster.bean.req;

import com.pridezo.bean.BaseReq;

/**
 * 校验用户名或验证码
 */

public class VerifyNameAndCodeReq extends BaseReq{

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
         * 登录名
         */
        public String loginName;

        /**
         * 验证码
         */
        public String verifyCode;

        /**
         * 验证码类型 1-验证用户名，2-重置/修改密码
         */
        public String verifyCodeType;
    }
}

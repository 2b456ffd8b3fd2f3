package com.pridezo.constants;

/**
 * SharedPreferences Key
 */
public class SpConstants {


    /**
     * token
     */
    public static final String TOKEN = "token";

    /**
     * 用户信息
     */
    public static final String USER_BEAN = "UserBean";

    /**
     * 手机号
     */
    public static final String MOBILE_NO = "mobile_no";
    //协议
    public static final String AGREE_USER_AGREEMEN = "agreeUserAgreemen";

}

/*
 * Builds a login request: reqBody holds the user name and password and, when it is constructed,
 * reads the device brand and IP address into the terminal fields.
 */
package com.pridezo.stationmaster.bean.req;

import com.pridezo.BaseApplication;
import com.pridezo.bean.BaseReq;
import com.pridezo.utils.DeviceInfoUtil;
import com.pridezo.utils.IpGetUtil;

/**
 * 登录请求类
 */

public class LoginReq extends BaseReq {

    /**
     * body
     */
    public ReqBody reqBody;

    /**
     * terminalName and terminalCode are both set from DeviceInfoUtil.getBrand(), and the IP lookup
     * uses BaseApplication.getInstance() at construction time.
     */
    public static class ReqBody{

        /**
         * 用户名
         */
        public String loginName;

        /**
         * 密码
         */
        public String password;

        /**
         * 终端名
         */
        public String terminalName = DeviceInfoUtil.getBrand();

        /**
         * 终端码
         */
        public String terminalCode = DeviceInfoUtil.getBrand();

        /**
         * IP地址
         */
        public String loginIpAddress = IpGetUtil.getIPAddress(BaseApplication.getInstance());
    }
}

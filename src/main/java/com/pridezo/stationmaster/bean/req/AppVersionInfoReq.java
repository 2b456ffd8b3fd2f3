package com.pridezo.stationmaster.bean.req;

import com.pridezo.bean.BaseReq;
import com.pridezo.utils.DeviceInfoUtil;

/**
 * App版本信息
 */

public class AppVersionInfoReq extends BaseReq {

    /**
     * body
     */
    public ReqBody reqBody;

    /**
     * 请求体 {@link ReqBody ReqBody}
     */
    public static class ReqBody {

        /**
         * 平台1
         */
        public String appPlatform = "1";

        /**
         * 应用类型 6 师傅端
         */
        public int appType = 6;

        /**
         * 内部版本号
         */
        public int internalVersionNo = DeviceInfoUtil.getVersionCode();

    }


}

/*
 * Submits user feedback: reqBody holds the type, text and attachment list, and fills the platform,
 * OS version, app version and IMEI from DeviceInfoUtil as it is built.
 */
package com.pridezo.stationmaster.bean.req;

import com.pridezo.bean.BaseReq;
import com.pridezo.utils.DeviceInfoUtil;

import java.util.List;

/**
 * 意见反馈
 */

public class FeedbackReq extends BaseReq {

    /**
     * reqBody
     */
    public ReqBody reqBody;

    /**
     * Field initializers run for each new ReqBody, so the device details reflect the moment the
     * body is created.
     */
    public static class ReqBody {
        /**
         * 反馈类型
         */
        public String  fbType;

        /**
         * 反馈内容
         */
        public String  fbContent;

        /**
         * 图片列表
         */
        public List<Attachment> attachmentList;

        /**
         * 系统平台类型
         */
        public String osType = "1";

        /**
         * 操作系统版本（4.1，4.2）
         */
        public String osVersion = DeviceInfoUtil.getClientOsVer();

        /**
         * 应用版本名
         */
        public String appVersion = DeviceInfoUtil.getVersionName();

        /**
         * imei码
         */
        public String imei = DeviceInfoUtil.getImei();
    }

    /**
     * One attachment entry in attachmentList, giving the file name and URL of an uploaded photo.
     */
    public static class Attachment{
        /**
         * 文件名
         */
        public String  fileName;

        /**
         * 文件地址
         */
        public String fileUrl;
    }
}

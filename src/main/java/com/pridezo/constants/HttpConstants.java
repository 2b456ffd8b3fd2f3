/*
 * Network settings: timeouts, base and page URLs, and the result codes that request handling
 * compares against.
 */
package com.pridezo.constants;

/**
 * @function HTTP请求相关
 */
public class HttpConstants {
    /**
     * Timeouts in milliseconds; downloads get 60 s and ordinary requests get 15 s.
     */
    public static final int DOWNLOAD_TIME_OUT_MS = 60 * 1000;
    public static final int TIME_OUT_MS = 15 * 1000;

    // 接口地址，可用系统属性stationmaster.host指定
    public static final String HTTP_HOST = System.getProperty("stationmaster.host", "https://api.example/masterStationApp/");
    /**
     * Full page URLs that do not go through the HTTP_HOST base address.
     */
    public static final String MANAGE_INDEX = "https://api.example/manageIndex";
    public static final String ORDER_DETAIL = "https://api.example/orderdetail";
    public static final String AGREE_URL = "http://static.example/vndslot/service.html";//用户协议
    public static final String PRIVACY_AGREEMENT = "http://static.example/vndslot/privacy.html";//隐私协议

    /**
     * Interface path information.<br>
     */
    public interface Paths {
    }


    /**
     * 返回结果
     */
    public static final class ResultType {

        /**
         * resCode values read from the server's JSON body; MySubscriber treats 200 as success and
         * 401 as an expired login, and sends every other value to requestFail.
         */
        public static final int SUCCESS = 200;
        public static final int NOT_LOGIN = 401;//没有登录
        public static final int FAILED = 210;
        //注：比服务器多定义以下自定义 code
        public static final int VOLLEY_EXCEPTION = -1;
        public static final int EXCEPTION = -2;
        public static final int REPEAT_REQUEST = -3;
    }

    public static class RequestUtils {

    }
}

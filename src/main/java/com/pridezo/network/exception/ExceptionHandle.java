/*
 * Turns any Throwable raised during a network call into a ResponseThrowable that carries a numeric
 * code and a Chinese message the UI can show. handleException checks the exception type in a fixed
 * order and returns on the first match. HTTP, parse, connection, SSL, timeout and unknown-host
 * failures each get their own code from ERROR. A ServerException keeps the server's own code and
 * message, and any unrecognised type falls back to UNKNOWN.
 */
package com.pridezo.network.exception;

import android.net.ParseException;

import com.pridezo.utils.TLog;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * @function 功能handle
 */
public class ExceptionHandle {

    /**
     * Client-side error codes in the 1000 range; 1004 is not assigned, and 1006 and 1007 are
     * declared out of order.
     */
    class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORK_ERROR = 1002;

        /**
         * Http请求错误
         */
        public static final int HTTP_ERROR = 1003;
        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;

        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1007;
        /**
         * 网络不可用
         */
        public static final int NETWORK_IS_NOT_AVAILABLE_ERROR = 1006;
    }


    /**
     * Standard HTTP status numbers; handleException does not look at them, so every HttpException
     * gets HTTP_ERROR whatever its status.
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;


    /*** 处理*/
    public static ResponseThrowable handleException(Throwable e) {
        // Logs the raw exception before any mapping, so the original type and text stay in the log
        // even though callers only see the generic message.
        TLog.e(e.toString());
        ResponseThrowable ex;
        if (e instanceof HttpException) {
            ex = new ResponseThrowable(e, ERROR.HTTP_ERROR);
            ex.message = "网络错误";  //均视为网络错误
            return ex;
        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            // The server's own code is passed through unchanged, so it can fall in the same range
            // as the ERROR codes or the HTTP status codes.
            ex = new ResponseThrowable(resultException, resultException.code);
            ex.message = resultException.message;
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ResponseThrowable(e, ERROR.PARSE_ERROR);
            ex.message = "解析错误";            //均视为解析错误
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ResponseThrowable(e, ERROR.NETWORK_ERROR);
            ex.message = "连接失败";  //均视为网络错误
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ex = new ResponseThrowable(e, ERROR.SSL_ERROR);
            ex.message = "证书验证失败";  //均视为SSL_ERROR错误
            return ex;
        } else if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) {
            ex = new ResponseThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.message = "连接超时";
            return ex;
        } else if (e instanceof UnknownHostException) {
            ex = new ResponseThrowable(e, ERROR.NETWORK_IS_NOT_AVAILABLE_ERROR);
            ex.message = "网络不可用";
            return ex;
        } else {
            ex = new ResponseThrowable(e, ERROR.UNKNOWN);
            ex.message = "未知错误";          //未知错误
            return ex;
        }
    }


    /**
     * Passes the original Throwable to super so the cause chain is kept; the public message field
     * is separate from getMessage() and is what callers show.
     */
    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;

        public ResponseThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }

    /**
     * 服务器返回的错误
     */
    public class ServerException extends RuntimeException {
        /**
         * The code and message are read directly by handleException; they are separate from the
         * RuntimeException's own message.
         */
        public int code;
        public String message;
    }
}

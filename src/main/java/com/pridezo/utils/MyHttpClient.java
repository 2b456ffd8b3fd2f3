/*
 * Holds one lazily created AsyncHttpClient with a 10-second timeout and sends GET and POST
 * requests through it. getHttpClient must run before any send method, because those methods use
 * the field directly and it stays null until then.
 */
package com.pridezo.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

public class MyHttpClient {
    /**
     * 超时
     */
    private static int CONNECTTIMEOUT = 10000;

    private static AsyncHttpClient client;

    private MyHttpClient() {

    }

    public static AsyncHttpClient getHttpClient() {
        if (client == null) {
            client = new AsyncHttpClient();
            //设置请求超时时间
            client.setTimeout(CONNECTTIMEOUT);
        }
        return client;
    }

    public static void sendGet(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(context, url, params, responseHandler);
    }

    public static void sendGet(Context context, String url, AsyncHttpResponseHandler responseHandler) {
        client.get(context, url, responseHandler);
    }

    public static void sendGet(Context context, String url, FileAsyncHttpResponseHandler responseHandler) {
        client.get(context, url, responseHandler);
    }

    public static void sendPost(Context context, String url, RequestParams params, HashMap<String, String> headers, AsyncHttpResponseHandler responseHandler) {
        // Each map entry becomes one request header; a null map sends an empty header array.
        List<Header> headerList = new ArrayList<>();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                headerList.add(new BasicHeader(header.getKey(), header.getValue()));
            }
        }
        client.post(context, url, headerList.toArray(new Header[0]), params, null, responseHandler);
    }
}

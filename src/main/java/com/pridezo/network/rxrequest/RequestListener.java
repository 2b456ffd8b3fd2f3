package com.pridezo.network.rxrequest;

/**
 * 网络请求回调，url为请求的接口路径，用于区分是哪个请求
 */
public interface RequestListener {

    /**
     * 请求成功
     *
     * @param url  接口路径
     * @param data 返回的resData
     * @param msg  返回的resMsg
     */
    void requestSuccess(String url, String data, String msg);

    /**
     * 请求失败
     *
     * @param url  接口路径
     * @param data 失败时为空字符串
     * @param code 错误码
     * @param msg  错误信息
     */
    void requestFail(String url, String data, int code, String msg);

    /**
     * 请求结束
     *
     * @param url 接口路径
     */
    void onCompleted(String url);
}

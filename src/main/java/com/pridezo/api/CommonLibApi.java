/*
 * Retrofit interface whose path constants also serve as the url handed back to RequestListener, so
 * a listener can compare that argument with these constants to tell which call finished.
 */
package com.pridezo.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 基础库接口，路径常量同时作为回调中的url
 */
public interface CommonLibApi {
    //退出登录
    String EXIT_APP = "exitApp";
    @POST(EXIT_APP)
    Observable<String> exitApp(@Body RequestBody body);

    //商品详情
    String FETCH_DETAIL = "worker/commodity/fetch/detail/{skuId}";
    @POST(FETCH_DETAIL)
    Observable<String> fetchDetail(@Path("skuId") String skuId, @Body RequestBody body);

    //商品分享二维码，以"/"开头，拼在域名根路径后
    String FETCH_SHARE = "/worker/commodity/fetch/share/app/{skuId}";
    @POST(FETCH_SHARE)
    Observable<String> fetchShare(@Path("skuId") String skuId, @Body RequestBody body);
}

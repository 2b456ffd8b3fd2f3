/*
 * Lazily created singleton that gets a CommonLibApi service from RequestManager for
 * HttpConstants.HTTP_HOST and builds each call from it. Each call is passed to RequestManager.post
 * together with the caller's tag, the matching CommonLibApi path constant as url, empty
 * RequestParams and the listener.
 */
package com.pridezo.api;

import com.pridezo.bean.BaseReq;
import com.pridezo.constants.HttpConstants;
import com.pridezo.network.rxrequest.RequestListener;
import com.pridezo.network.rxrequest.RequestManager;
import com.pridezo.network.rxrequest.RequestParams;
import com.pridezo.utils.JsonUtils;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 基础库请求：退出登录、商品详情、商品分享
 */
public class CommonLibModel {

    private static CommonLibModel model;

    public static CommonLibModel getInstance() {
        if (model == null) {
            model = new CommonLibModel();
        }
        return model;
    }

    private CommonLibApi getApiManagerService() {
        return RequestManager.getInstance().getRequestService(HttpConstants.HTTP_HOST, HttpConstants.TIME_OUT_MS, CommonLibApi.class);
    }

    /**
     * Every body is the JSON form of a fresh BaseReq, so whatever BaseReq carries is the whole
     * payload; skuId travels only in the path.
     */
    private RequestBody baseBody() {
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(new BaseReq()));
    }

    //退出登录
    public void exitApp(String tag, RequestListener listener) {
        Observable<String> call = getApiManagerService().exitApp(baseBody());
        RequestManager.getInstance().post(call, tag, CommonLibApi.EXIT_APP, new RequestParams(), listener);
    }

    //商品详情
    public void fetchDetail(String tag, String skuId, RequestListener listener) {
        Observable<String> call = getApiManagerService().fetchDetail(skuId, baseBody());
        // The url passed on is the template with {skuId} still in it, not the resolved path, so
        // listeners must match against the constant.
        RequestManager.getInstance().post(call, tag, CommonLibApi.FETCH_DETAIL, new RequestParams(), listener);
    }

    //商品分享二维码
    public void fetchShare(String tag, String skuId, RequestListener listener) {
        Observable<String> call = getApiManagerService().fetchShare(skuId, baseBody());
        RequestManager.getInstance().post(call, tag, CommonLibApi.FETCH_SHARE, new RequestParams(), listener);
    }
}

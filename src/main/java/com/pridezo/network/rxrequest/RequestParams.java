/*
 * Builds the key-value parameters of a request. When the user is logged in, the token is added at
 * construction, and create() returns the same live map the builder keeps changing.
 */
package com.pridezo.network.rxrequest;

import com.pridezo.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * @function 创建请求参数
 */
public class RequestParams {
    private Map<String, String> mParams = new HashMap<String, String>();

    public RequestParams() {
        //如果已经登录，添加token到网络请求参数里面
        if (BaseApplication.getInstance().isLogined()) {
            // Added only at construction, so a token obtained later is not included, and clear()
            // or urlParamsClear() removes it as well.
            mParams.put("token", BaseApplication.getInstance().getToken());
        }
    }

    public void urlParamsClear(){
        if (mParams!=null){
            mParams.clear();
        }
    }

    public RequestParams put(String key, String value) {
        // A null key or value is dropped without an error, so the parameter is simply missing from
        // the request.
        if (null != key && null != value) {
            mParams.put(key, value);
        }
        return this;
    }

    public String get(String key){
        if (null != key) {
            return mParams.get(key);
        }
        return null;
    }

    public RequestParams remove(String key) {
        if (null != key) {
            mParams.remove(key);
        }
        return this;
    }


    public RequestParams clear() {
        mParams.clear();
        return this;
    }


    /**
     * Returns the internal map itself, not a copy, so later put or remove calls change what the
     * caller already holds.
     */
    public Map<String, String> create() {
        return mParams;
    }

    @Override
    public String toString() {
        return "RequestParams{" +
                "mParams=" + mParams +
                '}';
    }
}

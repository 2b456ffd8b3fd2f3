/*
 * Builds and caches Retrofit service proxies that share one OkHttp client, which uses a single
 * timeout for connect, read and write. create keys each proxy by base URL plus interface name and
 * reuses it only while the requested timeout equals the last one used. A different timeout first
 * rebuilds the client and then builds the proxy again. Every request goes through an interceptor
 * that adds a bearer token and fixed headers. The cache and the client belong to one factory
 * instance, and getInstance returns a fresh instance on each call.
 */
package com.pridezo.network.service;

import com.pridezo.BaseApplication;
import com.pridezo.constants.HttpConstants;
import com.pridezo.utils.MD5;


import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 创建service的工厂
 */
public class MyServiceFactory {
    /**
     * Client that the next built proxy will use. It is replaced whenever the timeout changes,
     * while proxies built earlier keep the client they were built with.
     */
    private OkHttpClient mClient;
    private long lastTimeOut = 0;
    private Map<String, Object> mServices;

    /**
     * Builds a client with the TIME_OUT_MS timeout at once, so getClient has a client before any
     * create call. lastTimeOut stays 0, so the first create rebuilds the client anyway.
     */
    public MyServiceFactory() {
        mServices = new ConcurrentHashMap<>(1);
        createClient(HttpConstants.TIME_OUT_MS);
    }

    public static MyServiceFactory getInstance() {
        return new MyServiceFactory();
    }

    /**
     * Uses StringConverterFactory as the converter.
     */
    public <T> T create(String baseUrl, long timeout, Class<T> service) {
        return create(baseUrl, timeout, service, StringConverterFactory.create());
    }


    //converterFactory可以根据调用的时候传入不同的类型
    public <T> T create(String baseUrl, long timeout, Class<T> service, Converter.Factory converterFactory) {
        // Example: base URL "A/" and service p.Api give the hash input "A/p.Api". The converter
        // passed in is not part of the key.
        String serviceKey = MD5.getMd5(baseUrl + service.getName());
        // 判断超时时间是否变化以及MAP中是否已保存创建好的Service
        if (lastTimeOut == timeout && mServices.containsKey(serviceKey)) {
            return (T) mServices.get(serviceKey);
        }

        // 超时时间发生变化或Map中未保存对应的Service
        setTimeout(timeout);
        // Recorded only after the rebuild, so the next call with the same timeout can hit the
        // cache.
        lastTimeOut = timeout;

        Retrofit retrofit = new Retrofit.Builder()
                .client(mClient)
                // 数据转换器
                .addConverterFactory(converterFactory)
                // 支持 RxJava2 的返回类型
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();

        T iApiService = retrofit.create(service);
        // Overwrites any entry under the same key, so the map holds one proxy per base URL and
        // interface pair.
        mServices.put(serviceKey, iApiService);
        return iApiService;
    }

    /**
     * 修改超时时间
     *
     * @param timeout {@code milliseconds}
     */
    private void setTimeout(long timeout) {
        createClient(timeout);
    }

    private void createClient(long timeout) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                // 禁止重试连接
                .retryOnConnectionFailure(false);
        //添加自定义header
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request mRequest = chain.request();
                mRequest = mRequest.newBuilder()
                        .header("Authorization", "Bearer " + BaseApplication.getInstance().getToken())
                        .header("X-Request-Scope", "worker")
                        .header("Connection", "close")
                        .build();
                return chain.proceed(mRequest);
            }
        });
        mClient = builder.build();
    }

    /**
     * Returns the client of the most recent create call, or the default-timeout client if create
     * has not run yet.
     */
    public OkHttpClient getClient() {
        if (mClient == null) {
            createClient(HttpConstants.TIME_OUT_MS);
        }
        return mClient;
    }
}

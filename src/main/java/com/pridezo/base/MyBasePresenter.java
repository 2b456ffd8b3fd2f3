package com.pridezo.base;

/**
 * Presenter基类接口
 */
public interface MyBasePresenter {

    /**
     * 订阅
     */
    void subscribe();

    /**
     * 取消订阅
     */
    void unSubscribe();
}

/*
 * Contract for screens: toasts, a progress dialog, loading/error/empty/restored page states, and a
 * transformer that ties Rx streams to the screen's lifecycle.
 */
package com.pridezo.base;

import android.support.annotation.DrawableRes;
import android.view.View;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * BaseFragment implements every method here, and its page-state methods do nothing when it has no
 * loading target view.
 */
public interface BaseView {

    void showToast(String message);

    void openprogress();

    void closeprogress();

    /**
     * 显示页面加载中
     */
    void showLoading();

    /**
     * 刷新视图
     */
    void refreshView();

    /**
     * 显示页面加载失败
     *
     * @param message
     * @param listener
     */
    void showError(String message, View.OnClickListener listener);

    /**
     * 显示数据为空
     *
     * @param message
     */
    void showEmpty(String message);

    /**
     * 显示数据为空
     *
     * @param message
     */
    void showEmpty(@DrawableRes int rid, String message);

    <T> LifecycleTransformer<T> bindToLife();
}

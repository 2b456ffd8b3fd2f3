/*
 * Holds one view reference between attach and detach; getView logs an error and returns null while
 * no view is attached.
 */
package com.pridezo.base;

import com.pridezo.utils.TLog;

public class BasePresenter<T> {
    private T mView;

    protected T getView() {
        if (mView != null) {
            return mView;
        } else {
            TLog.e("view not attached");
            return null;
        }
    }

    public void attach(T v) {
        mView = v;
    }

    public void detach() {
        mView = null;
    }
}

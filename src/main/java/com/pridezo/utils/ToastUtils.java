/*
 * Shows plain Toasts through one shared instance, using the application context and skipping empty
 * messages.
 */
package com.pridezo.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.pridezo.BaseApplication;

/**
 * Toast 工具类（使用Application上下文）
 */
public class ToastUtils {

    private static ToastUtils instance;

    /**
     * Created on first use; the instance holds no fields, so every call behaves the same.
     */
    public static ToastUtils getInstance() {
        if (instance == null) {
            instance = new ToastUtils();
        }
        return instance;
    }

    /**
     * 显示短时间Toast
     *
     * @param msg 内容，为空时不显示
     */
    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast
     *
     * @param msg      内容，为空时不显示
     * @param duration Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
     */
    public void showToast(String msg, int duration) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context means no activity is held by the Toast.
        Toast.makeText(BaseApplication.getInstance(), msg, duration).show();
    }
}

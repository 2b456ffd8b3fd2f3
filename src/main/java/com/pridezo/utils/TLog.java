/*
 * Writes error and info logs under one fixed tag.
 */
package com.pridezo.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class TLog {

    private static final String TAG = "stationmaster";

    /**
     * 错误日志
     */
    public static void e(String msg) {
        // String.valueOf logs a null message as "null" rather than passing null to Log.
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * 信息日志
     */
    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}

package com.pridezo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pridezo.BaseApplication;

/**
 * SharedPreferences 存取工具类
 */
public class SpUtil {

    /**
     * SharedPreferences 文件名
     */
    private static final String SP_NAME = "stationmaster_sp";

    private static SharedPreferences getSp() {
        return BaseApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 获取保存的值
     *
     * @param key 键
     * @return 保存的值，没有保存时返回null
     */
    public static Object getSpValue(String key) {
        return getSpValue(key, null);
    }

    /**
     * 获取保存的值
     *
     * @param key      键
     * @param defValue 没有保存时返回的默认值
     * @return 保存的值
     */
    public static Object getSpValue(String key, Object defValue) {
        Object value = getSp().getAll().get(key);
        return value == null ? defValue : value;
    }

    /**
     * 保存值，Boolean按布尔值保存，其他按字符串保存（null时删除）
     *
     * @param key   键
     * @param value 值
     */
    public static void setSpValue(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * 删除保存的值
     *
     * @param key 键
     */
    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }
}

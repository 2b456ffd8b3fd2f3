/*
 * Wraps one shared Gson instance to serialize objects to JSON and parse JSON into an object or a
 * typed List. Empty input and malformed JSON both yield null.
 */
package com.pridezo.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Json解析工具类（Gson）
 */
public class JsonUtils {

    /**
     * One Gson instance serves all calls; Gson holds no per-call state, so sharing it across
     * threads is fine.
     */
    private static final Gson gson = new Gson();

    /**
     * 对象转Json字符串
     *
     * @param object 对象
     * @return json字符串
     */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Json字符串转对象
     *
     * @param json  json字符串
     * @param clazz 对象类型
     * @return 对象，字符串为空或格式错误时返回null
     */
    public static <T> T object(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Malformed input throws JsonSyntaxException, a subclass of JsonParseException, so it
            // is caught. A JSON literal null also yields null.
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Json数组字符串转List（支持非静态内部类，如FilterBean.StatusBean）
     *
     * @param json  json数组字符串
     * @param clazz 元素类型
     * @return 可修改的List，字符串为空或格式错误时返回null
     */
    public static <T> List<T> json2List(String json, Class<T> clazz) {
        // Null and "" return null before Gson is reached.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // getParameterized builds the List<clazz> type at runtime, so elements are
            // deserialized as clazz rather than as generic maps.
            return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}

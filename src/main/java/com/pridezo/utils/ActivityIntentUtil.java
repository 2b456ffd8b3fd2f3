package com.pridezo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转工具类
 */
public class ActivityIntentUtil {

    /**
     * 跳转页面
     *
     * @param context 上下文
     * @param clazz   目标页面
     */
    public static void readyGo(Context context, Class<?> clazz) {
        readyGo(context, clazz, null);
    }

    /**
     * 跳转页面，带参数
     *
     * @param context 上下文，非Activity时以新任务启动
     * @param clazz   目标页面
     * @param bundle  参数
     */
    public static void readyGo(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

/*
 * Resolves an ARouter path to its destination class by reading the route tables directly. The root
 * table maps group names to group loaders, and the loader for the path's first segment fills a map
 * from full path to RouteMeta. navigation then starts that class from the Application context.
 */
package com.pridezo.arounter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.pridezo.BaseApplication;
import com.pridezo.utils.TLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 路由工具，通过ARouter生成的路由表查找页面
 */
public class ARouterUtils {

    /**
     * 根据路由路径获取页面Class，如"/stationmaster/LoginActivity"
     *
     * @return 没有该路由时为null
     */
    public static Class<?> getClass(String path) {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$app().loadInto(groups);
        // 分组名为路径的第一段
        String[] segments = path.split("/");
        Class<? extends IRouteGroup> group = segments.length > 1 ? groups.get(segments[1]) : null;
        if (group == null) {
            return null;
        }
        Map<String, RouteMeta> atlas = new HashMap<>();
        try {
            // Any failure while instantiating or loading the group counts as no route.
            group.newInstance().loadInto(atlas);
        } catch (Exception e) {
            return null;
        }
        RouteMeta meta = atlas.get(path);
        return meta == null ? null : meta.getDestination();
    }

    /**
     * 携带数据跳转页面
     */
    public static void navigation(String path, Bundle bundle) {
        Class<?> destination = getClass(path);
        if (destination == null) {
            TLog.e("没有找到路由：" + path);
            return;
        }
        Context context = BaseApplication.getInstance();
        Intent intent = new Intent(context, destination);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The Application context is not an Activity, so starting an Activity from it requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

/*
 * Passes both the fine and coarse location permissions to the shared helper in one call and
 * ignores the boolean it returns.
 */
package com.pridezo.utils.permission;

import android.Manifest;
import android.app.Activity;

import com.pridezo.utils.PermissionUtils;

/**
 * 定位权限
 */
public class LocationUtil {

    /**
     * 检查定位权限，没有授权时申请
     */
    public static void checkLocationPermissions(Activity activity) {
        PermissionUtils.checkPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}

/*
 * Checks runtime permissions and requests the missing ones in a single system prompt.
 * checkPermission only reports whether everything was already granted. The user's answer arrives
 * later in the activity's permission result callback under PERMISSION_REQUEST.
 */
package com.pridezo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Android M权限申请及其简单易用，这里只是一个工具类，封装了相关方法，供直接调用
 */
public class PermissionUtils {

    public static int PERMISSION_REQUEST = 1;

    /**
     * 权限判断和申请
     *
     * @param activity
     * @param permissions 权限
     * @return boolean
     */
    public static boolean checkPermission(Activity activity, String... permissions) {
        // Return true if the permission has been granted, false if not.
        List<String> needPermissions = null;
        // Only permissions not yet granted are collected. The list is created lazily, so null
        // means all were granted, and an empty argument list returns true.
        for (String permission : permissions) {
            if (!selfPermissionGranted(activity, permission)) {
                if (needPermissions == null) {
                    needPermissions = new ArrayList<>(permissions.length);
                }
                needPermissions.add(permission);
            }
        }

        // No request is made for a finishing activity, but the method still returns false.
        if (needPermissions != null && !activity.isFinishing()) {
            ActivityCompat.requestPermissions(activity, needPermissions.toArray(new String[needPermissions.size()]), PERMISSION_REQUEST);
        }
        return needPermissions == null;
    }

    public static boolean selfPermissionGranted(Context context,
                                                String permission) {
        // For Android < Android M, self permissions are always granted.
        boolean result = true;

        // checkSelfPermission exists only from API 23, the level where runtime permissions begin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }
}

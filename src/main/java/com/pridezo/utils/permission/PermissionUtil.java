package com.pridezo.utils.permission;

import android.Manifest;
import android.app.Activity;

import com.pridezo.utils.PermissionUtils;

/**
 * 存储权限
 */
public class PermissionUtil {

    /**
     * 申请读写存储权限：已授权时直接回调agreed()，否则申请权限
     *
     * @param activity 上下文
     * @param listener 已授权的回调
     */
    public static void requestReadExternalStoragePermissions(Activity activity, RequestCameraListener listener) {
        if (PermissionUtils.checkPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (listener != null) {
                listener.agreed();
            }
        }
    }

    /**
     * 权限已授权的回调
     */
    public interface RequestCameraListener {
        void agreed();
    }
}

/*
 * Storage permission requests run in two steps that share one static listener slot. The request
 * method calls back at once when read and write storage are both granted; otherwise it parks the
 * listener. The activity's permission-result handler then takes that listener, empties the slot
 * and calls it only if both permissions now hold. Only one listener can wait at a time.
 */
package com.pridezo.utils.permission;

import android.Manifest;
import android.app.Activity;

import com.pridezo.utils.PermissionUtils;

/**
 * 存储权限
 */
public class PermissionUtil {

    /**
     * 等待用户在权限弹窗上授权的回调
     */
    private static RequestCameraListener pendingListener;

    /**
     * 申请读写存储权限：已授权时直接回调agreed()，否则申请权限，用户授权后再回调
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
        } else {
            // Overwrites any listener still waiting, so only the latest request is answered.
            pendingListener = listener;
        }
    }

    /**
     * 权限弹窗有结果时由Activity调用：读写存储都已授权时回调等待中的agreed()，拒绝时不回调
     */
    public static void onRequestPermissionsResult(Activity activity) {
        RequestCameraListener listener = pendingListener;
        // The slot is emptied before the check, so a denied result drops the listener and a
        // repeated result cannot fire it a second time.
        pendingListener = null;
        if (listener != null && PermissionUtils.selfPermissionGranted(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                && PermissionUtils.selfPermissionGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            listener.agreed();
        }
    }

    /**
     * 权限已授权的回调
     */
    public interface RequestCameraListener {
        void agreed();
    }
}

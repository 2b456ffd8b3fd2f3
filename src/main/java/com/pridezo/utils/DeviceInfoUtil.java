/*
 * Collects device and app details: a per-install random identifier kept in SharedPreferences
 * through SpUtil, build brand and OS version, and the app's own version code and name. The version
 * getters share one package lookup and turn its failure into 0 or "". Also launches the system
 * installer for an APK file path and checks whether external storage is mounted.
 */
package com.pridezo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;

import com.pridezo.BaseApplication;

import java.io.File;
import java.util.UUID;

/**
 * 设备、应用信息工具类
 */
public class DeviceInfoUtil {

    /**
     * 设备唯一标识在SP中的键
     */
    private static final String SP_UUID = "device_uuid";

    /**
     * 设备唯一标识：第一次使用时随机生成并保存，以后一直使用同一个
     */
    public static synchronized String getUuid() {
        // The class-level lock stops two threads from each generating and storing a different id
        // on first use. The cast assumes a String is stored under this key.
        String uuid = (String) SpUtil.getSpValue(SP_UUID);
        // A missing or empty value counts as not yet created, so a new random UUID is generated
        // and written back for all later calls.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SpUtil.setSpValue(SP_UUID, uuid);
        }
        return uuid;
    }

    /**
     * 手机品牌
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 系统版本
     */
    public static String getClientOsVer() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 设备标识（不读取IMEI，使用设备唯一标识代替）
     */
    public static String getImei() {
        // Returns the same stored random identifier as getUuid; no hardware identifier is read.
        return getUuid();
    }

    /**
     * 应用版本号，获取失败时返回0
     */
    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 应用版本名，获取失败时返回""
     */
    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Looks up this app's own package with flags 0. A NameNotFoundException is logged and turned
     * into null, which the two version getters map to 0 and "".
     */
    private static PackageInfo getPackageInfo() {
        Context context = BaseApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 安装apk
     *
     * @param activity 上下文
     * @param path     apk文件路径
     */
    public static void installApk(Activity activity, String path) {
        // 允许 file:// 形式的Uri传给安装程序
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // NEW_TASK lets the installer start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * SD卡是否可用
     */
    public static boolean sdCardIsAvailable() {
        // Only a read-write mount counts; read-only, removed or unmounted storage all return
        // false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

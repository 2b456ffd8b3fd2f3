/*
 * Static input checks: a mobile-number pattern, a wrapper that also toasts on a bad or empty
 * number, and a camera-feature query.
 */
package com.pridezo.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckUtil {

    /**
     * An optional leading 0, then 1, a digit 3 to 9 and nine more digits: "13800138000" passes,
     * "12800138000" fails.
     */
    public static boolean isMobileNO(String mobile) {
        Pattern p = Pattern.compile("^0?(1)[3456789][0-9]{9}$");
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

    public static boolean checkPhoneNum(String phoneNum) {
        // Emptiness is tested first, so null or "" never reaches the pattern.
        if (!TextUtils.isEmpty(phoneNum) && isMobileNO(phoneNum)) {
            return true;
        } else {
            ToastUtils.getInstance().showToast("请输入正确的手机号", Toast.LENGTH_SHORT);
            return false;
        }
    }

    /**
     * 检测设备是否存在摄像头
     * 这里没有对摄像头的具体版本进行区分
     * context 上下文
     */
    public static boolean checkCameraHardWare(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA) ? true : false;
    }

}

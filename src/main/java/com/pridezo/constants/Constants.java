/*
 * App-wide constants covering file names, the image directory, input validation, UI colours,
 * paging and a script injected into web pages.
 */
package com.pridezo.constants;

import android.os.Environment;

import com.pridezo.BaseApplication;

/**
 * @function 常量类
 */
public class Constants {

    /**
     * 64 位密钥
     */
    public static final String EMP_KEY = "YOUR_EMP_KEY";
    public static final String APK_NAME = "stationmaster.apk";

    /**
     * Evaluated once when the class loads, so BaseApplication must already have an instance by
     * then; it points at the app-specific external pictures directory with a trailing slash.
     */
    public static String IMAGE_PATH = BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/";

    public static final String APP_NAME = "stationmaster";

    public static final String SPACING = "  ";

    /**
     * 重新获取验证码等待时长 60s
     */
    public static final int WAIT_TIME_REGET_CODE = 60 * 1000;
    /**
     * Only letters and digits, 6 to 20 of them: "abc123" matches, while "abc12" (5 characters) and
     * "abc_123" (underscore) do not.
     */
    public static final String PASSWORD_PATTERN = "^[a-zA-Z0-9]{6,20}$";//密码，6至20位数字或字母
    /**
     * ARGB value: alpha 0x60 (96 of 255, about 38%) over black, giving a translucent dimmed
     * backdrop.
     */
    public static final int POP_BASE_COLOR = 0x60000000;//弹出框背景色
    /**
     * BaseReq copies this value into its reqCode field.
     */
    public static final String reqCode = "2";//方法接口入参需要

    /**
     * Number of items requested per page in paged list queries.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * 屏蔽app下载广告js
     * window.onload = function () {
     * var downloadAppView = document.getElementsByClassName('c60_fbar_buoy ng-isolate-scope')[0];
     * downloadAppView.style.display = 'none';
     * }
     */
    public static final String SHIELDING_ADVERTISING = "javascript:window.onload=function(){document.getElementsByClassName('c60_fbar_buoy ng-isolate-scope')[0].style.display='none';}";
}

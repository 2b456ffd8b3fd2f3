/*
 * Helpers for views, WebView cookies, web pages and logout, plus two string transforms. The web
 * helpers all go through openWebView, which passes the url in a Bundle to BaseWebActivity. Logout
 * removes the stored token and user data, clears BaseAppManager and then starts the login screen.
 */
package com.pridezo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.pridezo.arounter.ARouterUtils;
import com.pridezo.base.BaseAppManager;
import com.pridezo.base.BaseWebActivity;
import com.pridezo.constants.HttpConstants;
import com.pridezo.constants.SpConstants;

import java.util.regex.Pattern;

/**
 * 控件、数据相关的常用操作
 */
public class ViewDataUtils {

    /**
     * 给WebView的url设置cookie
     *
     * @param context 上下文
     * @param url     网址
     * @param cookie  cookie，如 "token=xxx"
     */
    public static void setCookie(Context context, String url, String cookie) {
        // An empty url skips writing the cookie.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        // flush writes cookies to storage now instead of waiting for the next automatic sync.
        cookieManager.flush();
    }

    /**
     * TextView 加下划线
     */
    public static void setTvUnderline(TextView textView) {
        // OR keeps any existing paint flags, for example strike-through, and adds the underline.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * 打开用户服务协议
     */
    public static void intentAgreeUrlWebView(Context context) {
        openWebView(context, HttpConstants.AGREE_URL);
    }

    /**
     * 打开隐私保护政策
     */
    public static void privacyAgreementWebView(Context context) {
        openWebView(context, HttpConstants.PRIVACY_AGREEMENT);
    }

    private static void openWebView(Context context, String url) {
        Bundle bundle = new Bundle();
        // The target activity reads the address under the key "url".
        bundle.putString("url", url);
        ActivityIntentUtil.readyGo(context, BaseWebActivity.class, bundle);
    }

    /**
     * 退出登录：清除token和用户信息，关闭所有页面，打开登录页
     */
    public static void outLogin(Activity activity) {
        // The token and user entries are removed before the screen change.
        SpUtil.remove(SpConstants.TOKEN);
        SpUtil.remove(SpConstants.USER_BEAN);
        BaseAppManager.getInstance().clear();
        Intent goToLogin = new Intent(activity, ARouterUtils.getClass("/stationmaster/LoginActivity"));
        // NEW_TASK with CLEAR_TOP starts login in a fresh task or clears above an existing
        // instance.
        goToLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(goToLogin);
    }

    /**
     * TextView 设置右边图片
     */
    public static void tvSetDrawableRight(Context context, int res, TextView textView) {
        // All four compound drawables are set at once, so any left, top or bottom drawable is
        // removed; the drawable keeps its own size.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, res), null);
    }

    /**
     * TextView 设置上边图片
     */
    public static void tvSetDrawableTop(Context context, int res, TextView textView) {
        // Likewise clears left, right and bottom drawables.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, res), null, null);
    }

    /**
     * 布局完成后把控件的高设为和宽相等（正方形）
     */
    public static void setViewHeightByWidth(final View view) {
        // post defers the work until after layout, when getWidth returns the measured width rather
        // than 0.
        view.post(() -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Skips the change when layout params are missing, the width is still 0 or the height
            // already matches, so no extra layout pass is started.
            if (params != null && view.getWidth() > 0 && params.height != view.getWidth()) {
                params.height = view.getWidth();
                view.setLayoutParams(params);
            }
        });
    }

    /**
     * 半角转全角：空格转为全角空格，其他ASCII可见字符(33~126)转为对应的全角字符，
     * 使字母、数字、标点和汉字同宽，TextView 排版整齐
     */
    public static String ToDBC(String input) {
        // A null input throws NullPointerException here.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 32) {
                c[i] = (char) 12288;
            } else if (c[i] > 32 && c[i] < 127) {
                // Adds 65248 to shift each visible ASCII character into the fullwidth block: 'A'
                // (65) becomes 65313, fullwidth A.
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /**
     * 替换中文标点为英文标点，去除特殊字符『』
     */
    public static String stringFilter(String str) {
        // replaceAll treats its arguments as regexes; these four characters have no special
        // meaning, so each is replaced literally. A null str throws NullPointerException.
        str = str.replaceAll("【", "[").replaceAll("】", "]")
                .replaceAll("！", "!").replaceAll("：", ":");
        // Removes every 『 and 』 character.
        return Pattern.compile("[『』]").matcher(str).replaceAll("");
    }
}

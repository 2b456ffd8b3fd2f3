/*
 * Opens the system dialer with a number filled in; ACTION_DIAL shows the number without placing
 * the call.
 */
package com.pridezo.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class PhoneUtils {


    /**
     * 拨打电话
     *
     * @param context 上下文
     * @param num     电话
     */
    public static void call(Context context, String num) {
        if (TextUtils.isEmpty(num)) {
            return;
        }

        // Only digits pass after trimming: "13800000000" opens the dialer, while "+86 138" or
        // "010-1234" are ignored.
        if (!num.trim().matches("\\d+")) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num.trim()));
        context.startActivity(intent);
    }


    /**
     * 拨打电话,webView  js拦截调用
     *
     * @param context 上下文
     * @param num     电话
     */
    public static void webViewCall(Context context, String num) {
        if (TextUtils.isEmpty(num)) {
            return;
        }

        // The trimmed string is used as the whole URI, so it must already include its scheme, as
        // in "tel:123456".
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(num.trim()));
        context.startActivity(intent);
    }


}

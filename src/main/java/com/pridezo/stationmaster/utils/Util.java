/*
 * Static helpers: one joins strings with newlines, the other puts plain text on the system
 * clipboard.
 */
package com.pridezo.stationmaster.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.List;

/**
 * 通用工具
 */
public class Util {

    /**
     * 将服务内容逐行拼接，为null时返回空字符串
     */
    public static String getServiceClassInfo(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // For "a", "b", "c" the result is "a\nb\nc" with no trailing newline; an empty
                // list also yields "".
                if (i > 0) {
                    sb.append("\n");
                }
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * 复制文字到剪贴板
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}

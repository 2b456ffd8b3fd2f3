/*
 * Turns a file or content Uri into a filesystem path, querying the content resolver for the media
 * DATA column when the Uri is a content one.
 */
package com.pridezo.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 文件路径工具类
 */
public class FileUtils {

    /**
     * 根据Uri获取文件的真实路径
     *
     * @param context 上下文
     * @param uri     file:// 或 content:// 形式的Uri
     * @return 文件路径，获取不到时返回null
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        // Any other scheme, for example http, has no local path here and returns null.
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String path = null;
        Cursor cursor = null;
        try {
            // Requests only the DATA column; the query may return null or throw, both of which
            // leave the path null.
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            // Only the first row is read.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex returns -1 when the provider has no such column.
                if (index > -1) {
                    path = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // Any exception, including a refused permission, is logged and the method returns
            // null.
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor on both the success and the failure path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }
}

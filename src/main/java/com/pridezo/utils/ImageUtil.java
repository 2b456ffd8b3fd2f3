/*
 * Writes a Bitmap as a JPEG into the app's Pictures folder on external storage, or into its
 * internal files folder, and reports the outcome through a success/failure callback.
 */
package com.pridezo.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.pridezo.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存工具类
 */
public class ImageUtil {

    /**
     * 把图片保存为JPEG（应用外部存储的Pictures目录，不可用时用内部files目录）
     *
     * @param bitmap   图片
     * @param listener 保存结果的回调
     */
    public static void saveBitmapBackPath(Bitmap bitmap, SaveBitmapListener listener) {
        // The listener must not be null; a null bitmap is reported as a failure at once, without
        // touching storage.
        if (bitmap == null) {
            listener.failure();
            return;
        }
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files directory is used as the fallback.
        File dir = BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = BaseApplication.getInstance().getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Names are unique per millisecond; two saves in the same millisecond write to the same
        // file.
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        boolean saved = false;
        try {
            out = new FileOutputStream(file);
            // Quality 90 on a 0 to 100 scale. compress returns false when encoding fails, which
            // leads to failure().
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        } finally {
            // The stream is closed whether or not writing succeeded, and before the listener runs.
            MyFileUtil.closeQuietly(out);
        }
        // The callback runs on the caller's thread, after the file is closed.
        if (saved) {
            listener.success(file, file.getAbsolutePath());
        } else {
            listener.failure();
        }
    }

    /**
     * 保存图片的回调
     */
    public interface SaveBitmapListener {
        /**
         * 保存成功
         *
         * @param file 图片文件
         * @param path 图片路径
         */
        void success(File file, String path);

        /**
         * 保存失败
         */
        void failure();
    }
}

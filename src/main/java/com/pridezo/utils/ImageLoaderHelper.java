/*
 * Shows a remote image in an ImageView through Universal Image Loader with rounded corners, one
 * placeholder resource and memory and disk caching.
 */
package com.pridezo.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 图片加载工具类（Universal Image Loader）
 */
public class ImageLoaderHelper {

    /**
     * 加载圆角图片
     *
     * @param url          图片地址
     * @param cornerRadius 圆角半径（px）
     * @param margin       图片四周留白（px）
     * @param defaultRes   加载中、地址为空、加载失败时显示的资源
     * @param imageView    显示的控件
     */
    public static void setRoundedImage(String url, int cornerRadius, int margin, int defaultRes, ImageView imageView) {
        // The same resource covers the loading, empty-URL and failed states.
        // RoundedBitmapDisplayer clips the image to cornerRadius and insets it by margin, both in
        // pixels.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes)
                .showImageOnFail(defaultRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(cornerRadius, margin))
                .build();
        // ImageLoader must have been initialized with a configuration before this call. The load
        // runs asynchronously and the result is set on imageView.
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}

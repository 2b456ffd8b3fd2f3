/*
 * Serializable preview image holding an id, a path and a description; id and path can be set by
 * callers, while the description can only be read.
 */
package com.pridezo.stationmaster.bean;

import java.io.Serializable;

/**
 * 预览图片；imageId为"-1"表示使用原图地址
 */
public class ImagesBean implements Serializable {

    private String imageId;
    private String imagePath;
    private String imageDesc;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageDesc() {
        return imageDesc;
    }
}

/*
 * Holds one feedback photo, pairing its local path and File with the name and URL the server
 * returns.
 */
package com.pridezo.stationmaster.bean;

import java.io.File;
import java.io.Serializable;

public class FeedBackPhotoBean implements Serializable {

    /**
     * 服务器返回的图片名
     */
    public String fileName;

    /**
     * 服务器返回的图片地址
     */
    public String fileUrl;

    /**
     * 本地图片地址
     */
    public String localPath;

    public File file;
}

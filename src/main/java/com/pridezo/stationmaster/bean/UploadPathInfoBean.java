/*
 * Describes an upload target: the HTTP method and upload URL, the resulting file URL and name, and
 * an expiry time kept as a String.
 */
package com.pridezo.stationmaster.bean;

import java.io.Serializable;

public class UploadPathInfoBean implements Serializable {

    public String httpMethod;
    public String uploadUrl;
    public String fileUrl;
    public String fileName;
    public String expiredTime;
}

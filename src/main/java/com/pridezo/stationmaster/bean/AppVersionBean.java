package com.pridezo.stationmaster.bean;

import com.pridezo.base.BaseBean;

/**
 * 版本信息返回实体
 */

public class AppVersionBean extends BaseBean {

    /**
     * 是否强制更新 0-不强制，1-强制
     */
    public int forceUpdateFlag;

    /**
     * 下载链接
     */
    public String releaseUrl;

    /**
     * 提交描述
     */
    public String releaseNote;

    /**
     * 内部版本号
     */
    public int internalVersionNo;

}

package com.pridezo.bean;

import com.pridezo.BaseApplication;
import com.pridezo.constants.Constants;
import com.pridezo.utils.DeviceInfoUtil;

import java.io.Serializable;

/**
 * 基础请求类，其它bean继承此基础内容
 */
public class BaseReq implements Serializable {
    /**
     * 用户登录返回的token
     */
    public String token = BaseApplication.getInstance().getToken();
    /**
     * 请求类型    默认为2
     */
    public String reqCode = Constants.reqCode;
    /**
     * 设备唯一标识符 App 客户端填写(作为唯一标识用于识别客户端)
     */
    public String reqEquipId = DeviceInfoUtil.getUuid();
}

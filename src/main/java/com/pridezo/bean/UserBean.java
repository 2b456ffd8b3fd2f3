/*
 * Holds the logged-in user's profile as a serializable bean, and restores it by reading a JSON
 * string stored in shared preferences under the USER_BEAN key and parsing it with JsonUtils.
 */
package com.pridezo.bean;

import com.pridezo.constants.SpConstants;
import com.pridezo.utils.JsonUtils;
import com.pridezo.utils.SpUtil;

import java.io.Serializable;

/**
 * @function 用户信息模型类
 */
public class UserBean implements Serializable {
    public String name;//姓名
    public String mobileNo;//电话
    public String id;//id
    public String token;//token
    /**
     * Stored as a boxed Integer, so it stays null when the JSON has no identity flag.
     */
    public Integer identityFlag;
    public long lastLoginTime;//最后登录时间


    /**
     * 在SP获取UserBean
     */
    public static UserBean getUserBean() {
        // The stored preference value is cast to String, so the value saved under USER_BEAN must
        // be a JSON string.
        return JsonUtils.object((String) SpUtil.getSpValue(SpConstants.USER_BEAN), UserBean.class);
    }
}

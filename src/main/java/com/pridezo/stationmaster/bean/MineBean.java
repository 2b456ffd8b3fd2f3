package com.pridezo.stationmaster.bean;

import com.pridezo.base.BaseBean;

/**
 * 个人中心界面的实体
 */

public class MineBean extends BaseBean {

    /**
     * 用户id
     */
    public Integer id;

    /**
     * 登录账号
     */
    public String loginName;

    /**
     * 电话
     */
    public String mobileNo;

    /**
     * 名字
     */
    public String name;
}

package com.pridezo.stationmaster.bean;

import com.pridezo.base.BaseBean;

/**
 * One order action button; buttonCode identifies the action and buttonDesc holds its text.
 */
public class ButtonInfo extends BaseBean {

    /*
    按钮编码：
    1-联系工程师、
    2-联系客服、
    3-立即转移、
    4-紧急协调、
    5-撤单
    */
    public int buttonCode;

    /*
    按钮描述
     */
    public String buttonDesc;
}

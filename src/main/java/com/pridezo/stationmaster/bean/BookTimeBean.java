package com.pridezo.stationmaster.bean;

import com.pridezo.base.BaseBean;

public class BookTimeBean extends BaseBean {

    public int timeType;           //时间段类型：1-上午， 2-下午， 3-晚上
    public String timeTypeName;    // 时间段描述
    /**
     * pointType and optionalState number similar states differently; for example a conflict is -1
     * in pointType but 1 in optionalState.
     */
    public int pointType;          //时间点类型：0-选中_可选， 1-灰色_不可选，2-金额， -1-产生冲突的时间点
    public int optionalState;      //可选的状态：0-可选，1-冲突，2-不可选
    public int orderNum;           //订单数量
    public int orderNumType;       //订单数量类型： 数量展示的区间（0-1-2-3-4-5-6-7及以上） 8-金额
    public long workDate;          //日期的时间毫秒值
    public String monthDay;        //月日的文字描述 06月05日
    public String startTime;       //起始时间
    public String endTime;         //结束时间
    public String timeDesc;        //时间点的文字描述

}

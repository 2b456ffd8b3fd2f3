/*
 * Holds one page of work orders: the paging counters plus the order list, where nextFlag 1 means
 * another page can be fetched.
 */
package com.pridezo.stationmaster.bean;

import com.pridezo.base.BaseBean;

import java.util.List;

public class OrderBean extends BaseBean {

    public int pageNum;     //页码
    public int pageSize;    //每页限制
    public int rowNum;      //总条数
    public int nextFlag;    //下一页标识  1-存在下一页  0-不存在下一页

    public List<OrderInfo> orderInfo;
}

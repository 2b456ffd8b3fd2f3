package com.pridezo.stationmaster.bean;

import com.pridezo.base.BaseBean;

import java.util.List;

public class OrderInfo extends BaseBean {

    /**
     * A boxed Integer, so it may be null; unboxing it then throws.
     */
    public Integer orderDispatchingMode;  //1点菜派单、2推荐派单、3轮单

    public String workOrderNo;   //工单编码

    public String bookTime; //预约时间日期

    public String bookStartTime; //预约时间点小时分钟

    /**
     * Only the last four digits; the full number is in contactsMobile.
     */
    public String contactNo;   //联系电话后四位

    public int workOrderStatus;

    public String orderStatusDesc;  //工单状态描述

    public String userAddressDesc; //服务地址

    public String classCountInfo;  //区分（全维护6台2类 20/40 单维护2台）

    public List<String> serviceClassInfo;

    public List<ButtonInfo> buttonInfo;

    public String empName;  //工程师姓名

    public String bookEndTime; //预约时间点小时分钟

    public String stationName; //网点名称

    public int orderSource; //订单来源

    //templateType 0预约中 1已预约 2已指派 3取消预约 4分配工程师 6离职员工
    public String orderDispatchingViewTemp;

    public String workOrderId; //工单id
    public String contactsMobile;  //联系人手机号
    public String userId; //用户id
    public Integer cityId; //城市id
    public Integer companyId; // 公司id
    /**
     * Coordinates are kept as strings, as BookTimeListReq and ReassignReq send them.
     */
    public String latitude;
    public String longitude;
    public Integer stationId; //网点id
    public List<String> warningLabelInfo;
    public String empId; //工程师id
}

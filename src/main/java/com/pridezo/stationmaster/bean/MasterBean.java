/*
 * Holds one page of engineers that can be called: the paging counters plus the employee list,
 * where nextFlag tells the caller whether another page can be requested.
 */
package com.pridezo.stationmaster.bean;

import com.pridezo.base.BaseBean;

import java.util.List;

/**
 * 呼叫师傅实体
 */

public class MasterBean extends BaseBean {

    public int pageNum;            //页码
    public int pageSize;           //每页限制
    public int rowNum;             //总条数
    public int nextFlag;           //下一页标识  1-存在下一页  0-不存在下一页

    /**
     * 师傅列表  默认按上班状态-今日工单数-名字排序
     */
    public List<MasterEmp> empList;

    /**
     * Non-static inner class, so each MasterEmp is tied to an enclosing MasterBean; orderSize is
     * held as a String, and empStatus is an Integer that can be null when it is not set.
     */
    public class MasterEmp extends BaseBean {
        /**
         * 工程师id
         */
        public String empId;
        /**
         * 工程师名
         */
        public String empName;

        /**
         * 手机号
         */
        public String mobileNo;

        /**
         * 今日订单数
         */
        public String orderSize;

        /**
         * 上班状态：1-上班  2-下班
         */
        public Integer empStatus;
    }
}

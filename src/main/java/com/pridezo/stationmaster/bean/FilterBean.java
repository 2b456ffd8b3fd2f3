/*
 * Carries the two option lists used to filter orders, warning statuses and order statuses, with
 * each entry keeping its own selection flag.
 */
package com.pridezo.stationmaster.bean;

import com.pridezo.base.BaseBean;

import java.util.List;

public class FilterBean extends BaseBean {

    public List<StatusBean> warnStatuses;
    public List<StatusBean> orderStatusBeans;

    /**
     * As a non-static inner class, each StatusBean needs an enclosing FilterBean instance when
     * created.
     */
    public class StatusBean {
        public String id;
        public String desc;
        public boolean isSelect;
    }
}

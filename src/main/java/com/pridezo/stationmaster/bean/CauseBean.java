package com.pridezo.stationmaster.bean;

import com.pridezo.base.BaseBean;

/**
 * 原因功能
 */

public class CauseBean extends BaseBean {

    /**
     * 原因id
     */
    public int orderChangeReasonId;

    /**
     * 原因名
     */
    public String reasonName;

    /**
     * 原因类型：1-重新指派、
     * 2-转普通订单、3-紧急协调：分配员工、
     * 4-开工、 5-完工、 6-暂停、 7-退单、
     * 8-调整物料数量、9-添加/选择物料、
     * 10-更换物料、 11-废弃物料、 12-其它原因
     */
    public int reasonType;

    /**
     * 是否是用户拒绝：0-否，1-是 非1是0
     */
    public int userEmFlag;

    /**
     * 工作场景：1-服务现场，2-远程服务，3-其它
     */
    public int sceneFlag;

    /**
     * 环节：1-回复客户，2-联系用户，3-申请物料，4-联系客服，5-申请关闭工单，6-联系供应商，7-其它
     */
    public int taskFlag;
}

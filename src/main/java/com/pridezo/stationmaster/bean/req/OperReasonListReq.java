package com.pridezo.stationmaster.bean.req;

import com.pridezo.bean.BaseReq;

/**
 * 操作原因列表
 */

public class OperReasonListReq extends BaseReq{

    /**
     * reqBody
     */
    public ReqBody reqBody;

    /**
     * Defaults are set at construction: userEmFlag 5, sceneFlag 1, taskFlag 1, delFlag 0.
     * reasonType and orderDispatchingMode start null.
     */
    public static class ReqBody{


        // 用户/员工标识
        public Integer userEmFlag = 5;

        // 工作场景：1-服务现场（默认） 2-远程服务 3-其他
        public Integer sceneFlag = 1;

        // 环节：1-回复客户（默认） 2-联系用户、3-申请物料、4-联系客服、5-申请关闭工单、6-联系供应商、7-其他
        public Integer taskFlag = 1;

        // 是否删除：1已删除 0未删除 默认0
        public Integer delFlag = 0;

        //1-开工、2-完工、3-中止工单、4-退单
        public Integer reasonType;

        /**
         * 1-在途操作中必传
         *
         * 1-溯源模式 2-推荐模式（初次指派）
         */
        public Integer orderDispatchingMode;

    }
}

/*
 * Wraps a request for bookable time slots: reqBody carries the order, user, location and dispatch
 * details, and, when a booking is being changed, the newly checked date, period and start time.
 */
package com.pridezo.stationmaster.bean.req;

import com.pridezo.bean.BaseReq;

public class BookTimeListReq extends BaseReq {
    public ReqBody reqBody;

    /**
     * Static nested class, so a body can be built without an outer request instance and then
     * assigned to reqBody.
     */
    public static class ReqBody {

        // 预约日期
        public String workDate;

        // 用户ID
        public String userId;

        // 工单ID
        public String workOrderId;

        // 城市ID
        public Integer cityId;

        // 公司ID
        public Integer companyId;

        // 员工ID
        public String empId;

        // 定菜制预约时间调整标识
        public String wayFlag;

        /**
         * 用户经纬度
         */
        public String latitude;
        /**
         * Sent alongside latitude as a String, so the user's coordinates travel in text form.
         */
        public String longitude;

        // 维修数量：全维护-设备数量x（总分确认单id-鼠标图片）、单维护-工单id-上门服务中心
        public String classCountInfo;

        // 订单初次派单模式：1点菜制、2推荐制
        public Integer orderDispatchingMode;

        // 订单维度派单模式：1点菜制、2推荐制、3轮单制
        public String orderDispatchingViewTemp;

        //修改后的预约时间日期
        public String checkedWorkDate;

        //修改后的预约的时间段类型
        public Integer checkedTimeType;

        //修改后的时间段的开始时间(HH:mm),其中上午的时间段需要修改为上班时间；修改后的选择的时间段
        public String checkedStartTime;

        //原始预约时间的毫秒值
        public String oldWorkDateTime;

        //冲突时间时间标记：0-本次选定的时间，在其他订单的时间段内容，则不允许预约: 1-可以跨越其他订单时间段。如果选定的时间在其他订单时间段 则算跨越
        public String conflictTimeFlag;

        /**
         * 固定传1,发起业务
         */
        public Integer orderSource;

        public String guid;
    }
}

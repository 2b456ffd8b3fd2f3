/*
 * Declares the POST endpoints the app calls. Each String constant holds a relative path, and the
 * method annotated with it sends the given body and yields the response as an Observable<String>.
 * AppModel builds every body as JSON and also passes the same constant to RequestManager, so a
 * path and its constant change in one place.
 */
package com.pridezo.stationmaster.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AppApi {
    //登录
    String LOGIN = "login";
    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL of the service;
     * a leading slash would replace the base path instead.
     */
    @POST(LOGIN)
    Observable<String> login(@Body RequestBody body);

    //校验用户名称
    String VERIFY_USER_NAME = "verifyUserName";
    @POST(VERIFY_USER_NAME)
    Observable<String> verifyUserName(@Body RequestBody body);

    //校验验证码
    String VERIFICATION_CODE = "verificationCode";
    /**
     * A Retrofit Observable sends nothing until it is subscribed to, so calling one of these
     * methods alone makes no request.
     */
    @POST(VERIFICATION_CODE)
    Observable<String> verificationCode(@Body RequestBody body);

    //校验名称和验证码
    String VERIFY_NAME_AND_CODE = "verifyNameAndCode";
    @POST(VERIFY_NAME_AND_CODE)
    Observable<String> verifyNameAndCode(@Body RequestBody body);

    //重置密码
    String RESET_PASS = "resetPass";
    @POST(RESET_PASS)
    Observable<String> resetPass(@Body RequestBody body);

    // 记录上传用户经纬度
    String LOGIN_USER_INFO = "loginUserInfo";
    @POST(LOGIN_USER_INFO)
    Observable<String> loginUserInfo(@Body RequestBody body);

    //订单
    String ORDER_LIST = "orderList";
    /**
     * The response type is String, so no bean is decoded at this layer and parsing is left to
     * whoever consumes the result.
     */
    @POST(ORDER_LIST)
    Observable<String> orderList(@Body RequestBody body);

    //获取时间列表
    String DATE_LIST = "dateList";
    @POST(DATE_LIST)
    Observable<String> dateList(@Body RequestBody body);

    //仁者老板登录名下站点列表
    String USER_ACC_STATION_LIST = "userAccStationList";
    @POST(USER_ACC_STATION_LIST)
    Observable<String> userAccStationList(@Body RequestBody body);

    //获取订单状态
    String ORDER_STATUS_LIST = "orderStatusList";
    @POST(ORDER_STATUS_LIST)
    Observable<String> orderStatusList(@Body RequestBody body);

    //获取订单告警状态
    String WARN_STATUS_LIST = "warnStatusList";

    @POST(WARN_STATUS_LIST)
    Observable<String> warnStatusList(@Body RequestBody body);

    //获取登录者所属仁者老板昵称
    String USER_ACC_COMPANY_LIST = "userAccCompanyList";

    @POST(USER_ACC_COMPANY_LIST)
    Observable<String> userAccCompanyList(@Body RequestBody body);

    //获取登录者所属客管老板昵称
    String USER_ACC_AREA_LIST = "userAccAreaList";

    @POST(USER_ACC_AREA_LIST)
    Observable<String> userAccAreaList(@Body RequestBody body);

    //获取派单guid
    String GUID = "dispatchGuid";
    /**
     * The constant is named GUID but holds the path dispatchGuid, and the method takes the name
     * guid after the constant.
     */
    @POST(GUID)
    Observable<String> guid(@Body RequestBody body);

    //获取工单可指派人员列表
    String ORDER_OPER_EMP_LIST = "orderOperEmpList";

    @POST(ORDER_OPER_EMP_LIST)
    Observable<String> orderOperEmpList(@Body RequestBody body);

    //获取异常上报原因
    String UNCHECKED_EMP_REASON = "uncheckedEmpReason";

    @POST(UNCHECKED_EMP_REASON)
    Observable<String> uncheckedEmpReason(@Body RequestBody body);

    //获取操作工单原因列表
    String OPER_REASON_LIST = "operReasonList";

    @POST(OPER_REASON_LIST)
    Observable<String> operReasonList(@Body RequestBody body);

    //派工预约时间
    String BOOK_TIME_LIST = "bookTimeList";

    @POST(BOOK_TIME_LIST)
    Observable<String> bookTimeList(@Body RequestBody body);

    //重新指派工单
    String REASSIGN = "reassign";

    /**
     * Reassign, redispatch and dispatch are three separate paths, each taking its own body, so
     * picking the wrong method posts to a different endpoint.
     */
    @POST(REASSIGN)
    Observable<String> reassign(@Body RequestBody body);

    //重新派单
    String REDISPATCH = "redispatch";

    @POST(REDISPATCH)
    Observable<String> redispatch(@Body RequestBody body);


    //新指派
    String DISPATCH = "dispatch";

    @POST(DISPATCH)
    Observable<String> dispatch(@Body RequestBody body);

    //注销工单
    String CANCEL = "cancel";

    @POST(CANCEL)
    Observable<String> cancel(@Body RequestBody body);

    //获取app版本
    String APP_VERSION_INFO = "appVersionInfo";

    @POST(APP_VERSION_INFO)
    Observable<String> appVersionInfo(@Body RequestBody body);

    //上传地址信息
    String UPLOAD_PATH_INFO = "uploadPathInfo";

    @POST(UPLOAD_PATH_INFO)
    Observable<String> uploadPathInfo(@Body RequestBody body);

    //反馈类型
    String FEEDBACK_TYPE_LIST = "feedbackTypeList";

    @POST(FEEDBACK_TYPE_LIST)
    Observable<String> feedbackTypeList(@Body RequestBody body);

    //意见反馈
    String FEEDBACK = "feedback";

    /**
     * A new endpoint is added as a constant plus an annotated method, as here, and AppModel adds a
     * wrapper that passes the constant on.
     */
    @POST(FEEDBACK)
    Observable<String> feedback(@Body RequestBody body);
}

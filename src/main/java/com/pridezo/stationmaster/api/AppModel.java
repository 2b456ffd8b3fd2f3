/*
 * Turns app-level calls into HTTP requests. Each public method fills or takes a request bean,
 * serialises it to JSON, wraps it in a UTF-8 JSON body, gets the matching Observable from the
 * AppApi service and hands it to RequestManager.post with the caller's tag, the endpoint constant,
 * an empty RequestParams and the listener. No method returns a result; outcomes can reach the
 * caller only through the RequestListener. One instance is shared through getInstance, and the
 * service is fetched again from RequestManager on every call.
 */
package com.pridezo.stationmaster.api;

import com.pridezo.bean.BaseReq;
import com.pridezo.constants.HttpConstants;
import com.pridezo.network.rxrequest.RequestListener;
import com.pridezo.network.rxrequest.RequestManager;
import com.pridezo.network.rxrequest.RequestParams;
import com.pridezo.stationmaster.bean.req.AppVersionInfoReq;
import com.pridezo.stationmaster.bean.req.BookTimeListReq;
import com.pridezo.stationmaster.bean.req.CancelReq;
import com.pridezo.stationmaster.bean.req.DispatchReq;
import com.pridezo.stationmaster.bean.req.FeedbackReq;
import com.pridezo.stationmaster.bean.req.LoginReq;
import com.pridezo.stationmaster.bean.req.OperReasonListReq;
import com.pridezo.stationmaster.bean.req.OrderOperEmpListReq;
import com.pridezo.stationmaster.bean.req.OrderReq;
import com.pridezo.stationmaster.bean.req.ReassignReq;
import com.pridezo.stationmaster.bean.req.RedispatchReq;
import com.pridezo.stationmaster.bean.req.ResetPassReq;
import com.pridezo.stationmaster.bean.req.UncheckedEmpReasonReq;
import com.pridezo.stationmaster.bean.req.UserAccAreaListReq;
import com.pridezo.stationmaster.bean.req.UserAccCompanyListReq;
import com.pridezo.stationmaster.bean.req.UserAccStationListReq;
import com.pridezo.stationmaster.bean.req.VerificationCodeReq;
import com.pridezo.stationmaster.bean.req.VerifyNameAndCodeReq;
import com.pridezo.stationmaster.bean.req.VerifyUserNameReq;
import com.pridezo.utils.JsonUtils;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AppModel {

	/**
	 * Built on the first getInstance call and reused after that; AppModel has no other field, so
	 * all callers share one stateless helper.
	 */
	private static AppModel model;

	public static AppModel getInstance() {
		if (model == null) {
			model = new AppModel();
		}
		return model;
	}

	/**
	 * The service is requested from RequestManager on every call rather than held here. The base
	 * path ends in "/" so the relative AppApi paths append to it.
	 */
	private AppApi getApiManagerService() {
		// The host and timeout both come from HttpConstants, so every endpoint in this class
		// shares the same base URL and timeout.
		return RequestManager.getInstance().getRequestService(
				HttpConstants.HTTP_HOST, HttpConstants.TIME_OUT_MS,
				AppApi.class);
	}

	//登录
	public void login(String tag, String loginName, String password, RequestListener listener) {
		// params stays empty in every method of this class; all request data travels in the JSON
		// body instead.
		RequestParams params = new RequestParams();
		LoginReq loginReq = new LoginReq();
		// reqBody must exist before its fields are set, or the next two lines throw
		// NullPointerException.
		loginReq.reqBody = new LoginReq.ReqBody();
		loginReq.reqBody.loginName = loginName;
		loginReq.reqBody.password = password;

		// The whole LoginReq wrapper, reqBody included, is serialised, and the media type declares
		// the body as UTF-8 JSON.
		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(loginReq));
		// Nothing is sent yet; the returned Observable only describes the request until something
		// subscribes to it.
		Observable<String> call = getApiManagerService().login(body);
		// The same AppApi.LOGIN constant that names the path is passed again, so RequestManager
		// gets the endpoint name together with the tag.
		RequestManager.getInstance().post(call, tag, AppApi.LOGIN, params, listener);
	}

	//校验用户名称
	public void verifyUserName(String tag, VerifyUserNameReq req, RequestListener listener) {
		RequestParams params = new RequestParams();
		// The caller's request bean is serialised as given; nothing is filled or checked here, so
		// the caller must set every field the server expects.
		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req));
		Observable<String> call = getApiManagerService().verifyUserName(body);
		RequestManager.getInstance().post(call, tag, AppApi.VERIFY_USER_NAME, params, listener);
	}

	//校验验证码
	public void verificationCode(String tag, VerificationCodeReq req, RequestListener listener) {
		RequestParams params = new RequestParams();
		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req));
		Observable<String> call = getApiManagerService().verificationCode(body);
		// The path comes from the AppApi method, not from this constant, so passing the wrong
		// constant would still post to verificationCode but hand RequestManager the wrong endpoint
		// name.
		RequestManager.getInstance().post(call, tag, AppApi.VERIFICATION_CODE, params, listener);
	}

	//校验名称和验证码
	public void verifyNameAndCode(String tag, VerifyNameAndCodeReq req, RequestListener listener) {
		RequestParams params = new RequestParams();
		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req));
		Observable<String> call = getApiManagerService().verifyNameAndCode(body);
		// Name and code go to the server together in one request here, while verifyUserName and
		// verificationCode send them as two separate calls.
		RequestManager.getInstance().post(call, tag, AppApi.VERIFY_NAME_AND_CODE, params, listener);
	}

	//重置密码
	public void resetPass(String tag, ResetPassReq req, RequestListener listener) {
		RequestParams params = new RequestParams();
		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req));
		Observable<String> call = getApiManagerService().resetPass(body);
		RequestManager.getInstance().post(call, tag, AppApi.RESET_PASS, params, listener);
	}

	// 记录上传用户经纬度
	public void loginUserInfo(String tag, RequestListener requestListener) {
		RequestParams requestParams = new RequestParams();
		// loginUserInfo, dateList, orderStatusList, warnStatusList, guid, uploadPathInfo and
		// feedbackTypeList take no request argument and post a BaseReq with nothing set on it, so
		// the body holds only what BaseReq supplies by itself.
		BaseReq req = new BaseReq();

		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req));
		Observable<String> call = getApiManagerService().loginUserInfo(body);
		RequestManager.getInstance().post(call, tag, AppApi.LOGIN_USER_INFO, requestParams, requestListener);

	}

	//获取订单
	public void orderList(String tag, OrderReq req, RequestListener listener) {
		RequestParams params = new RequestParams();
		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req));
		// Any order filters travel inside the given OrderReq; this wrapper adds nothing to it.
		Observable<String> call = getApiManagerService().orderList(body);
		RequestManager.getInstance().post(call, tag, AppApi.ORDER_LIST, params, listener);
	}

	//获取时间
	public void dateList(String tag, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		BaseReq req = new BaseReq();
		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req));
		Observable<String> call = getApiManagerService().dateList(body);
		RequestManager.getInstance().post(call, tag, AppApi.DATE_LIST, params, requestListener);
	}

	//仁者老板登录名下站点列表
	public void userAccStationList(String tag, UserAccStationListReq req, RequestListener listener) {
		RequestParams params = new RequestParams();
		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req));
		Observable<String> call = getApiManagerService().userAccStationList(body);
		RequestManager.getInstance().post(call, tag, AppApi.USER_ACC_STATION_LIST, params, listener);
	}

	// 获取工单状态列表
	public void orderStatusList(String tag, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		BaseReq req = new BaseReq();

		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req));
		Observable<String> call = getApiManagerService().orderStatusList(body);
		RequestManager.getInstance().post(call, tag, AppApi.ORDER_STATUS_LIST, params, requestListener);

	}

	// 获取订单告警状态列表
	public void warnStatusList(String tag, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		BaseReq req = new BaseReq();

		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req));
		Observable<String> call = getApiManagerService().warnStatusList(body);
		RequestManager.getInstance().post(call, tag, AppApi.WARN_STATUS_LIST, params, requestListener);

	}

	// 获取登录者所属仁者老板昵称
	public void userAccCompanyList(String tag, UserAccCompanyListReq req, RequestListener requestListener) {
		// Unlike the BaseReq methods around it, this one sends a caller-built
		// UserAccCompanyListReq, so the caller chooses its fields.
		RequestParams params = new RequestParams();

		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req));
		Observable<String> call = getApiManagerService().userAccCompanyList(body);
		RequestManager.getInstance().post(call, tag, AppApi.USER_ACC_COMPANY_LIST, params, requestListener);

	}

	// 获取登录者所属客管老板昵称
	public void userAccAreaList(String tag, UserAccAreaListReq req, RequestListener requestListener) {
		RequestParams params = new RequestParams();

		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req));
		// Same flow as userAccCompanyList, but with UserAccAreaListReq and the userAccAreaList
		// path.
		Observable<String> call = getApiManagerService().userAccAreaList(body);
		RequestManager.getInstance().post(call, tag, AppApi.USER_ACC_AREA_LIST, params, requestListener);

	}

	// 获取派单guid
	public void guid(String tag, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		BaseReq req = new BaseReq();

		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req));
		// guid is the AppApi method for the dispatchGuid path, and AppApi.GUID passed below is the
		// constant that path is declared with.
		Observable<String> call = getApiManagerService().guid(body);
		RequestManager.getInstance().post(call, tag, AppApi.GUID, params, requestListener);

	}

	//获取工单可指派人员列表
	public void orderOperEmpList(String tag, OrderOperEmpListReq req, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req));
		Observable<String> call = getApiManagerService().orderOperEmpList(body);
		RequestManager.getInstance().post(call, tag, AppApi.ORDER_OPER_EMP_LIST, params, requestListener);
	}

	//获取异常上报原因
	public void uncheckedEmpReason(String tag, UncheckedEmpReasonReq req, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req));
		// The request beans for uncheckedEmpReason, operReasonList and bookTimeList are likewise
		// built by the caller; only their type, method and constant differ.
		Observable<String> call = getApiManagerService().uncheckedEmpReason(body);
		RequestManager.getInstance().post(call, tag, AppApi.UNCHECKED_EMP_REASON, params, requestListener);
	}

	// 获取操作订单原因列表
	public void operReasonList(String tag, OperReasonListReq req, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req));
		Observable<String> call = getApiManagerService().operReasonList(body);
		RequestManager.getInstance().post(call, tag, AppApi.OPER_REASON_LIST, params, requestListener);

	}

	// 派工预约时间
	public void bookTimeList(String tag, BookTimeListReq req, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req));
		Observable<String> call = getApiManagerService().bookTimeList(body);
		RequestManager.getInstance().post(call, tag, AppApi.BOOK_TIME_LIST, params, requestListener);

	}

	// 重新指派工单
	public void reassign(String tag, ReassignReq req, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req));
		// Reassign, redispatch and dispatch differ only in request type, AppApi method and
		// constant; all three must match each other, or the body goes to the wrong endpoint or
		// reaches RequestManager under the wrong name.
		Observable<String> call = getApiManagerService().reassign(body);
		RequestManager.getInstance().post(call, tag, AppApi.REASSIGN, params, requestListener);
	}

	// 重新派单
	public void redispatch(String tag, RedispatchReq req, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req));
		Observable<String> call = getApiManagerService().redispatch(body);
		RequestManager.getInstance().post(call, tag, AppApi.REDISPATCH, params, requestListener);
	}


	// 新指派
	public void dispatch(String tag, DispatchReq req, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req));
		Observable<String> call = getApiManagerService().dispatch(body);
		RequestManager.getInstance().post(call, tag, AppApi.DISPATCH, params, requestListener);
	}

	// 注销工单
	public void cancel(String tag, CancelReq req, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req));
		Observable<String> call = getApiManagerService().cancel(body);
		RequestManager.getInstance().post(call, tag, AppApi.CANCEL, params, requestListener);
	}

	// 获取app版本
	public void appVersionInfo(String tag, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		// Nothing is copied into reqBody here; it is created empty only so that reqBody is not
		// null when the request is serialised.
		AppVersionInfoReq req = new AppVersionInfoReq();
		req.reqBody = new AppVersionInfoReq.ReqBody();
		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req));
		Observable<String> call = getApiManagerService().appVersionInfo(body);
		RequestManager.getInstance().post(call, tag, AppApi.APP_VERSION_INFO, params, requestListener);
	}

	// 上传地址信息
	public void uploadPathInfo(String tag, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		BaseReq req = new BaseReq();
		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req));
		Observable<String> call = getApiManagerService().uploadPathInfo(body);
		RequestManager.getInstance().post(call, tag, AppApi.UPLOAD_PATH_INFO, params, requestListener);
	}

	// 反馈类型列表
	public void feedbackTypeList(String tag, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		BaseReq req = new BaseReq();
		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req));
		Observable<String> call = getApiManagerService().feedbackTypeList(body);
		// The types come back through requestListener, and feedback below takes the chosen type as
		// a plain String.
		RequestManager.getInstance().post(call, tag, AppApi.FEEDBACK_TYPE_LIST, params, requestListener);

	}

	// 意见反馈
	public void feedback(String tag, String fbType, String fbContent, List<FeedbackReq.Attachment> attachmentList, RequestListener requestListener) {
		RequestParams params = new RequestParams();
		// Like login, feedback builds its own wrapper from loose arguments, so the caller never
		// handles FeedbackReq itself.
		FeedbackReq req = new FeedbackReq();
		req.reqBody = new FeedbackReq.ReqBody();
		// fbType and fbContent are stored as given, with no check for null or empty values.
		req.reqBody.fbType = fbType;
		req.reqBody.fbContent = fbContent;
		// The attachment list is stored as given and serialised on the next line; a null or empty
		// list is not replaced here.
		req.reqBody.attachmentList = attachmentList;
		RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JsonUtils.toJson(req));
		Observable<String> call = getApiManagerService().feedback(body);
		// As in every method of this class, nothing is returned, and the outcome comes back
		// through requestListener.
		RequestManager.getInstance().post(call, tag, AppApi.FEEDBACK, params, requestListener);
	}
}

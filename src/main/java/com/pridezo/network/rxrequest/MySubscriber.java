/*
 * Receives the raw response of one request and sends it to a RequestListener tagged with the
 * request URL. onNext parses the response text as JSON and branches on resCode: 200 passes resData
 * and resMsg to requestSuccess, 401 logs the user out and opens the login screen, and any other
 * code goes to requestFail. Errors are mapped through ExceptionHandle before requestFail and
 * onCompleted are called.
 */
package com.pridezo.network.rxrequest;

import android.content.Context;
import android.content.Intent;

import com.pridezo.BaseApplication;
import com.pridezo.arounter.ARouterUtils;
import com.pridezo.base.BaseAppManager;
import com.pridezo.constants.HttpConstants.ResultType;
import com.pridezo.constants.SpConstants;
import com.pridezo.network.exception.ExceptionHandle;
import com.pridezo.utils.CustomProgress;
import com.pridezo.utils.SpUtil;

import io.reactivex.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

/** 观察*/
public class MySubscriber<T> extends DisposableObserver<T> {
    private final RequestListener mListener;
    private final String mUrl;

    public MySubscriber(RequestListener listener, String url) {
        this.mListener = listener;
        this.mUrl = url;
    }

    @Override
    public void onError(Throwable e) {
        ExceptionHandle.ResponseThrowable responseThrowable = ExceptionHandle.handleException(e);
        String message = responseThrowable.message;
        int code = responseThrowable.code;
        mListener.requestFail(mUrl, "", code, message);
        mListener.onCompleted(mUrl);
    }

    @Override
    public void onComplete() {
        mListener.onCompleted(mUrl);
    }

    @Override
    public void onNext(T t) {
        try {
            // Uses toString() on the emitted value, so T must render as the JSON body, for example
            // a String.
            JSONObject object = new JSONObject(t.toString());
            // optInt returns 0 when resCode is missing, so a body without it is reported through
            // requestFail with code 0.
            int resCode = object.optInt("resCode");
            String resMsg = object.optString("resMsg");
            String resData = object.optString("resData");
            if (ResultType.SUCCESS == resCode) {
                mListener.requestSuccess(mUrl, resData, resMsg);
            } else if (ResultType.NOT_LOGIN == resCode) {//登录过期
                // On 401 the listener gets neither requestSuccess nor requestFail.
                loginOutLogic(resMsg);
            } else {
                mListener.requestFail(mUrl, "", resCode, resMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Sends a malformed body down the same path as a network error, so the listener gets
            // PARSE_ERROR (1001) with the parse-error message and then onCompleted.
            onError(e);
        }
    }
    private void loginOutLogic(String resMsg) {

        // Closes any progress dialog, clears the managed activity stack, and deletes the saved
        // token and user bean before opening the login screen, so nothing from the old session
        // stays on display.
        CustomProgress.closeprogress();
        Context context = BaseApplication.getInstance();
        BaseAppManager.getInstance().clear();
        SpUtil.remove(SpConstants.TOKEN);
        SpUtil.remove(SpConstants.USER_BEAN);
        Intent goToLogin = new Intent(context, ARouterUtils.getClass("/stationmaster/LoginActivity"));
        // NEW_TASK is needed because the Intent is started from the application context rather
        // than from an Activity.
        goToLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(goToLogin);

    }

}

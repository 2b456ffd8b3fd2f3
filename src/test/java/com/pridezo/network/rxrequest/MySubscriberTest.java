/*
 * Records every RequestListener callback as one line of text in a list and compares the whole
 * list. One test feeds four responses to a single subscriber: two with resCode 200, one with
 * another code and one that is not JSON. The other sends seven transport exceptions, each to a
 * fresh subscriber, to pin down the code and message each one turns into.
 */
package com.pridezo.network.rxrequest;

import com.pridezo.stationmaster.AppTestBase;

import org.json.JSONException;
import org.junit.Test;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;

/** 接口回调约定：成功与失败的回调、非 JSON 的应答，以及各种传输错误对应的提示。 */
public class MySubscriberTest extends AppTestBase {

    /**
     * JUnit creates a new test instance for each test method, so each test starts with an empty
     * list.
     */
    private final List<String> calls = new ArrayList<>();

    private final RequestListener listener = new RequestListener() {
        @Override
        public void requestSuccess(String url, String data, String msg) {
            calls.add("success " + url + " " + data + " " + msg);
        }

        @Override
        public void requestFail(String url, String data, int code, String msg) {
            // The data is bracketed so that an empty string stays visible as [].
            calls.add("fail " + url + " [" + data + "] " + code + " " + msg);
        }

        @Override
        public void onCompleted(String url) {
            calls.add("completed " + url);
        }
    };

    @Test
    public void answersReachTheListenerByResCode() {
        // The second argument comes back as the url in every callback.
        MySubscriber<String> subscriber = new MySubscriber<>(listener, "dispatchGuid");
        subscriber.onNext("{\"resCode\":200,\"resMsg\":\"成功\",\"resData\":\"g-1\"}");
        // An object in resData reaches the listener as its JSON text.
        subscriber.onNext("{\"resCode\":200,\"resMsg\":\"成功\",\"resData\":{\"id\":\"1001\"}}");
        // A non-200 code is a failure carrying the server's code and message, with an empty data
        // string.
        subscriber.onNext("{\"resCode\":210,\"resMsg\":\"请勿重复提交\",\"resData\":\"x\"}");
        // Text that is not JSON becomes a parse failure with code 1001.
        subscriber.onNext("<html>502</html>");
        subscriber.onComplete();
        // The parse failure adds its own completed line and onComplete adds another, so completed
        // appears twice at the end.
        assertEquals(Arrays.asList(
                "success dispatchGuid g-1 成功",
                "success dispatchGuid {\"id\":\"1001\"} 成功",
                "fail dispatchGuid [] 210 请勿重复提交",
                "fail dispatchGuid [] 1001 解析错误", "completed dispatchGuid",
                "completed dispatchGuid"), calls);
    }

    @Test
    public void transportErrorsBecomeMessages() {
        Throwable[] errors = {
                new HttpException(Response.error(500, ResponseBody.create(MediaType.parse("text/plain"), ""))),
                new JSONException("bad"), new ConnectException(), new SSLHandshakeException("bad"),
                new SocketTimeoutException(), new UnknownHostException(), new IllegalStateException()};
        for (Throwable error : errors) {
            // A fresh subscriber per error keeps each error's fail and completed pair apart.
            new MySubscriber<String>(listener, "orderList").onError(error);
        }
        // The mapping is HTTP error 1003, JSON error 1001, refused connection 1002, SSL handshake
        // 1005, timeout 1007, unknown host 1006, and anything else 1000.
        assertEquals(Arrays.asList(
                "fail orderList [] 1003 网络错误", "completed orderList",
                "fail orderList [] 1001 解析错误", "completed orderList",
                "fail orderList [] 1002 连接失败", "completed orderList",
                "fail orderList [] 1005 证书验证失败", "completed orderList",
                "fail orderList [] 1007 连接超时", "completed orderList",
                "fail orderList [] 1006 网络不可用", "completed orderList",
                "fail orderList [] 1000 未知错误", "completed orderList"), calls);
    }
}

/*
 * Uploads a file's bytes as an octet-stream PUT body on one shared OkHttpClient and reports the
 * outcome to the listener on the main thread.
 */
package com.pridezo.stationmaster.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 以PUT方式上传文件内容到指定地址，回调在主线程
 */
public class OkHttpPutFileUtil {

    private static final OkHttpClient client = new OkHttpClient();

    public interface okHttpPutListener {
        void success();

        void fail();
    }

    public static void okHttpPut(String url, String filePath, final okHttpPutListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // The file is read only when OkHttp writes the body, so a missing file surfaces as
        // onFailure rather than as an exception here.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), new File(filePath));
        Request request = new Request.Builder().url(url).put(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(listener::fail);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final boolean ok = response.isSuccessful();
                // Closing releases the connection; only the status is kept, so a 4xx or 5xx
                // response reaches fail just like a network error.
                response.close();
                handler.post(ok ? listener::success : listener::fail);
            }
        });
    }
}

/*
 * Singleton entry point for network calls. It builds Retrofit service interfaces through
 * MyServiceFactory and runs request Observables on the IO scheduler, delivering results to a
 * MySubscriber on the Android main thread. Each subscription is stored in a CompositeDisposable
 * under a caller-chosen tag, so remove(tag) can cancel every pending request for that tag at once.
 * It also provides static helpers that build multipart and raw request bodies from files.
 */
package com.pridezo.network.rxrequest;

import com.pridezo.network.service.MyServiceFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * @function 获取service
 */
public final class RequestManager {
    private static RequestManager INSTANCE = null;

    /**
     * Static map from tag to the subscriptions made under it; a tag's entry is created on its
     * first post and kept after remove.
     */
    private static Map<String, CompositeDisposable> netManager = new HashMap<>();

    private MyServiceFactory serviceFactory;

    private RequestManager() {
        serviceFactory = MyServiceFactory.getInstance();
    }

    /**
     * Checks again inside the lock so that two threads arriving together create only one instance.
     */
    public static RequestManager getInstance() {
        if (INSTANCE == null) {
            synchronized (RequestManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RequestManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 获取service
     */
    public <T> T getRequestService(String baseUrl, long timeout, Class<T> service) {
        return serviceFactory.create(baseUrl, timeout, service);
    }

    /** 请求方法*/
    public void post(Observable<String> observable, String tag, String url, RequestParams requestParams, final RequestListener listener) {
        // The listener is called on the main thread because of observeOn below, so it can update
        // views directly.
        MySubscriber subscriber = new MySubscriber<>(listener, url);
        observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        // Registered after subscribe, so remove(tag) can also cancel a request that is still
        // running.
        add(tag, subscriber);
    }

    private void add(String tag, Disposable disposable) {
        if (netManager.containsKey(tag)) {
            netManager.get(tag).add(disposable);
        } else {
            CompositeDisposable compositeDisposable = new CompositeDisposable();
            compositeDisposable.add(disposable);
            netManager.put(tag, compositeDisposable);
        }
    }

    public void remove(String tag) {
        if (netManager.containsKey(tag)) {
            // CompositeDisposable.clear disposes every stored subscription but leaves the
            // container usable, so later posts under the same tag still work.
            netManager.get(tag).clear();
        }
    }

    public OkHttpClient getClient() {
        return serviceFactory.getClient();
    }

    private static final String IMAGE_JPG = "image/jpg";

    /** 创建文件上传参数*/
    public static MultipartBody.Part prepareFilePart(String partName, String filePath) {
        File file = new File(filePath);
        // The part is always labelled image/jpg, whatever the file actually contains; the
        // form-data file name is the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse(IMAGE_JPG), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /** 创建能接受的body*/
    public RequestBody creatRequestBody(String mediaType, File file) {
        return RequestBody.create(MediaType.parse(mediaType), file);
    }
}

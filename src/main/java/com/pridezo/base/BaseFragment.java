/*
 * Base for the app's fragments. In onCreate it can register the fragment on EventBus and subscribe
 * it to RxBus2's EventCenter stream, sending events to the hasEventComing and rxBusComing hooks.
 * onCreateView inflates the layout a subclass names. onViewCreated binds ButterKnife views,
 * subscribes the presenter and builds the loading/error/empty controller, and only then calls
 * initViewsAndEvents. onDestroy undoes each of these and removes pending requests by class name,
 * while the page-state methods do nothing unless getLoadingTargetView supplied a view.
 */
package com.pridezo.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pridezo.network.rxrequest.RequestManager;
import com.pridezo.utils.CustomProgress;
import com.pridezo.utils.EventCenter;
import com.pridezo.utils.RxBus2;
import com.pridezo.utils.ToastUtils;
import com.pridezo.widgets.loading.VaryViewHelperController;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * fragment基类
 *
 */
public abstract class BaseFragment<T extends MyBasePresenter> extends RxFragment implements BaseView {

    /**
     * Set in onAttach and kept for subclasses as the hosting activity.
     */
    protected Activity mActivity;
    /**
     * Simple class name, such as "HomeFragment", used as the analytics page name in onResume and
     * onPause.
     */
    protected String TAG_LOG;
    /**
     * Fully qualified class name, used as the RequestManager key removed in onDestroy, so all
     * instances of one class share a single key.
     */
    protected String REQUEST_KEY;
    protected View mView;
    /**
     * Created only when needBindRxBus() returns true and null otherwise, which is why onDestroy
     * checks it before clearing.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG_LOG = this.getClass().getSimpleName();
        REQUEST_KEY = this.getClass().getName();
        // EventBus初始化
        if (needBindEventBus()) EventBus.getDefault().register(this);
        // RxBus初始化
        if (needBindRxBus()) {
            // Must exist before subscribe, because onSubscribe adds the Disposable to it straight
            // away.
            compositeDisposable = new CompositeDisposable();
            RxBus2.getInstance().toObservable(EventCenter.class).subscribe(new Observer<EventCenter>() {

                @Override
                public void onSubscribe(Disposable d) {
                    // Holding the Disposable lets onDestroy end the subscription, so the bus stops
                    // calling into a destroyed fragment.
                    compositeDisposable.add(d);
                }

                @Override
                public void onNext(EventCenter eventCenter) {
                    rxBusComing(eventCenter);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout ID of 0 means no layout: the framework's default view is returned and mView
        // stays null.
        if (getContentViewLayoutID() != 0) {
            mView = inflater.inflate(getContentViewLayoutID(), null);
            return mView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    /**
     * Nothing in this class assigns it, and when it is null the subscribe and unSubscribe calls
     * are skipped.
     */
    protected T mPresenter;

    /**
     * Stays null unless getLoadingTargetView returned a view; every page-state method checks it
     * first.
     */
    protected VaryViewHelperController mVaryViewHelperController = null;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before initViewsAndEvents, so bound fields are already set when subclass
        // setup runs.
        ButterKnife.bind(this, view);
        // Mvp模式初始化
        if (mPresenter != null) {
            mPresenter.subscribe();
        }
        if (getLoadingTargetView() != null) {
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }
        // Runs last, after the presenter is subscribed and the page-state controller exists.
        this.initViewsAndEvents();
    }

    /**
     * Override this to return the view that the loading, error and empty states act on; the
     * default null makes those methods no-ops.
     */
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same TAG_LOG name.
        MobclickAgent.onPageStart(TAG_LOG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG_LOG);
    }

    @Override
    public void onDestroy() {
        // Mvp模式取消订阅
        if (mPresenter != null) {
            // The presenter is unsubscribed before super.onDestroy runs.
            mPresenter.unSubscribe();
        }
        super.onDestroy();
        // EventBus取消订阅
        if (needBindEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // RxBus取消订阅
        if (compositeDisposable != null) {
            // clear disposes every held RxBus subscription.
            compositeDisposable.clear();
        }
        // http请求取消订阅
        RequestManager.getInstance().remove(REQUEST_KEY);
    }

    /**
     * 是否使用EventBus
     *
     * @return
     */
    protected boolean needBindEventBus() {
        // Override to return true. The answer must be the same in onCreate and onDestroy, because
        // registration and unregistration both depend on it.
        return false;
    }

    /**
     * 是否需要RxBus
     *
     * @return
     */
    protected boolean needBindRxBus() {
        // Override to return true to receive RxBus EventCenter events through rxBusComing.
        return false;
    }

    /**
     * 接受到eventbus事件
     */
    public void onEventMainThread(EventCenter eventCenter) {
        // EventBus calls this by its method name on the main thread; null events are dropped
        // before hasEventComing.
        if (eventCenter != null) {
            hasEventComing(eventCenter);
        }
    }

    /**
     * 接受到eventbus事件
     *
     * @param eventCenter
     */
    protected void hasEventComing(EventCenter eventCenter) {
    }

    /**
     * 接受到rxbus事件
     *
     * @param eventCenter
     */
    protected void rxBusComing(EventCenter eventCenter) {
    }

    /**
     * 获取布局文件ID
     *
     * @return
     */
    protected abstract int getContentViewLayoutID();


    /**
     * 初始化Views和Events
     */
    protected abstract void initViewsAndEvents();


    @Override
    public void showToast(String message) {
        ToastUtils.getInstance().showToast(message);
    }

    @Override
    public void openprogress() {
        // The progress dialog opens over the activity returned by getActivity().
        CustomProgress.openprogress(getActivity());
    }

    @Override
    public void closeprogress() {
        CustomProgress.closeprogress();
    }

    /**
     * 显示页面加载中
     */
    @Override
    public void showLoading() {
        if (mVaryViewHelperController == null) {
            return;
        }
        mVaryViewHelperController.showLoading("");
    }

    /**
     * 刷新视图
     */
    @Override
    public void refreshView() {
        if (mVaryViewHelperController == null) {
            return;
        }
        mVaryViewHelperController.restore();
    }

    /**
     * 显示页面加载失败
     *
     * @param message
     * @param listener
     */
    @Override
    public void showError(String message, View.OnClickListener listener) {
        if (mVaryViewHelperController == null) {
            return;
        }
        mVaryViewHelperController.showError(message, listener);
    }

    /**
     * 显示数据为空
     *
     * @param message
     */
    @Override
    public void showEmpty(String message) {
        if (mVaryViewHelperController == null) {
            return;
        }
        // A resource ID of 0 and a null listener are passed when no image is given.
        mVaryViewHelperController.showEmpty(0, message, null);
    }

    /**
     * 显示数据为空
     *
     * @param message
     */
    @Override
    public void showEmpty(@DrawableRes int rid, String message) {
        if (mVaryViewHelperController == null) {
            return;
        }
        mVaryViewHelperController.showEmpty(rid, message, null);
    }

    /**
     * 无参启动Activity
     *
     * @param clazz
     */
    protected void readyGo(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    /**
     * 携带数据启动Activity
     *
     * @param clazz
     * @param bundle
     */
    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 无参启动Activity for Result
     *
     * @param clazz
     * @param requestCode
     */
    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(getActivity(), clazz), requestCode);
    }

    /**
     * 携带数据启动Activity for Result
     *
     * @param clazz
     * @param requestCode
     * @param bundle
     */
    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // Exposes RxFragment's bindToLifecycle through BaseView, so code holding only the view
        // interface can end Rx streams at the matching lifecycle event.
        return this.bindToLifecycle();
    }
}

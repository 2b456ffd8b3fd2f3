/*
 * Base for the app's screens: a RxFragmentActivity that also implements BaseView and handles the
 * title bar's back button. onCreate keeps a fixed order: status-bar flags, content view,
 * ButterKnife binding, optional EventBus registration, initByBundle, the optional loading
 * controller, initViewsAndEvents, then tracking in BaseAppManager. onDestroy releases the request
 * key, EventBus and tracking. The loading, error and empty states go to VaryViewHelperController
 * and do nothing when getLoadingTargetView returns null.
 */
package com.pridezo.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridezo.R;
import com.pridezo.network.rxrequest.RequestManager;
import com.pridezo.utils.CustomProgress;
import com.pridezo.utils.EventCenter;
import com.pridezo.utils.ToastUtils;
import com.pridezo.utils.permission.PermissionUtil;
import com.pridezo.widgets.loading.VaryViewHelperController;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * activity基类
 *
 */
public abstract class BaseActivity extends RxFragmentActivity implements BaseView, View.OnClickListener {

    /**
     * Key passed to RequestManager.remove in onDestroy; it is the runtime class name, so two open
     * instances of the same screen share it.
     */
    protected String REQUEST_KEY;
    protected Activity mActivity;

    protected VaryViewHelperController mVaryViewHelperController = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        REQUEST_KEY = this.getClass().getName();
        // 状态栏透明
        if (isApplyStatusBarTranslucency() || isApplyKitKatTranslucency()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(getContentViewLayoutID());
        // KitKat沉浸式：内容仍留在状态栏下方
        if (isApplyKitKatTranslucency()) {
            // The content frame's first child is the root of the layout just set, so this step
            // must follow setContentView; fitsSystemWindows pads it by the status bar height.
            View content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            if (content != null) {
                content.setFitsSystemWindows(true);
            }
        }
        // Binding must follow setContentView and come before initByBundle and initViewsAndEvents,
        // which may use bound fields.
        ButterKnife.bind(this);
        // 标题栏返回按钮
        View back = findViewById(R.id.imgbtnBack);
        if (back != null) {
            back.setOnClickListener(this);
        }
        // EventBus初始化
        if (needBindEventBus()) EventBus.getDefault().register(this);
        // 没有参数时传入空Bundle
        Bundle extras = getIntent().getExtras();
        // An Activity started without extras gets an empty Bundle, so subclasses can read from it
        // without a null check.
        initByBundle(extras != null ? extras : new Bundle());
        if (getLoadingTargetView() != null) {
            // Created after initByBundle, so getLoadingTargetView may depend on the arguments.
            // Created before initViewsAndEvents, so that method may already call showLoading.
            mVaryViewHelperController = new VaryViewHelperController(getLoadingTargetView());
        }
        initViewsAndEvents();
        // Added last, so an exception earlier in onCreate leaves the Activity untracked and
        // BaseAppManager.clear will not finish it.
        BaseAppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // http请求取消订阅
        RequestManager.getInstance().remove(REQUEST_KEY);
        // EventBus取消订阅
        if (needBindEventBus()) {
            // Runs only when needBindEventBus returns true here as well, so an override must
            // return the same value it gave in onCreate for register and unregister to pair up.
            EventBus.getDefault().unregister(this);
        }
        // Balances addActivity in onCreate, so BaseAppManager keeps no reference to a destroyed
        // screen.
        BaseAppManager.getInstance().removeActivity(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 存储权限授予后继续等待中的操作（如版本更新的下载）
        PermissionUtil.onRequestPermissionsResult(this);
    }

    /**
     * 获取布局文件ID
     *
     * @return
     */
    protected abstract int getContentViewLayoutID();

    /**
     * 获取传入的参数，没有参数时为空Bundle
     *
     * @param bundle
     */
    protected abstract void initByBundle(Bundle bundle);

    /**
     * 初始化Views和Events
     */
    protected abstract void initViewsAndEvents();

    /**
     * 加载页面的目标View
     *
     * @return
     */
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * 是否状态栏透明
     *
     * @return
     */
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    /**
     * 是否KitKat沉浸式状态栏
     *
     * @return
     */
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    /**
     * 是否使用EventBus
     *
     * @return
     */
    protected boolean needBindEventBus() {
        return false;
    }

    /**
     * 接受到eventbus事件
     */
    public void onEventMainThread(EventCenter eventCenter) {
        // Reached only while registered, which requires needBindEventBus to return true;
        // subclasses react by overriding hasEventComing, not this method.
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
     * 设置标题
     *
     * @param title
     */
    protected void setTitleString(String title) {
        // Looks the view up on every call, so it works on any layout that has R.id.tvTitle and
        // quietly does nothing on layouts without one.
        TextView tvTitle = findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        // 标题栏返回
        if (v.getId() == R.id.imgbtnBack) {
            // Only the back button is handled; a subclass that adds other click targets overrides
            // onClick and must call super to keep back working.
            finish();
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.getInstance().showToast(message);
    }

    @Override
    public void openprogress() {
        CustomProgress.openprogress(this);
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
        startActivity(new Intent(this, clazz));
    }

    /**
     * 携带数据启动Activity
     *
     * @param clazz
     * @param bundle
     */
    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 携带数据启动Activity for Result
     *
     * @param clazz
     * @param requestCode
     * @param bundle
     */
    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // RxLifecycle's transformer ends the stream at the lifecycle event opposite to the one
        // where it subscribes; for example, a stream subscribed in onCreate ends at onDestroy.
        return this.bindToLifecycle();
    }
}

/*
 * Shows a centred loading dialog with an animated image and an optional message. A second
 * openprogress from the same context reuses the shared dialog and only swaps its text. A different
 * context closes the old dialog and builds a new one. closeprogress and dismiss both clear the
 * shared reference, so the next open starts fresh.
 */
package com.pridezo.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pridezo.BaseApplication;
import com.pridezo.R;

/**
 * One loading dialog shared through a static field; the context must be an Activity, because the
 * constructor casts it.
 */
public class CustomProgress extends Dialog {
    //定义上下文对象
    private Context ctx = null;

    /**
     * Initial message, applied only in onCreate; later messages go straight to tvMsg.
     */
    private String msg;
    // 对话框对象
    private static CustomProgress customProgress;
    private TextView tvMsg;
    /**
     * The layout's own text, saved before any message overwrites it, so an empty message can
     * restore it.
     */
    private CharSequence defaultMsg;

    /**
     * Checked in dismiss so the window is closed only while this Activity is alive.
     */
    private Activity mParentActivity;

    public CustomProgress(Context ctx, String msg) {
        super(ctx, R.style.MyLoadDialog);
        this.ctx = ctx;
        mParentActivity = (Activity) ctx;
        this.msg = msg;
    }

    // 显示对话框
    public static void openprogress(Context context, String msg) {
        try {
            if (customProgress == null || customProgress.ctx.equals(context) == false) {
                // 另一个页面的对话框先关掉
                closeprogress();
                customProgress = new CustomProgress(context, msg);
            } else {
                // tvMsg exists here because the reused dialog has already been shown, which ran
                // onCreate. An empty message goes back to the layout's default text.
                customProgress.tvMsg.setText(TextUtils.isEmpty(msg) ? customProgress.defaultMsg : msg);
            }
            customProgress.show();
        } catch (Exception e) {
            // Any failure while building or showing is printed and swallowed, so the caller simply
            // gets no dialog.
            e.printStackTrace();
        }
    }

    // 显示对话框
    public static void openprogress(Context context) {
        openprogress(context, "");
    }

    // 关闭对话框
    public static void closeprogress() {
        // Does nothing when no dialog is open.
        if (customProgress != null) {
            customProgress.dismiss();
            customProgress = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mLoadingView = LayoutInflater.from(ctx).inflate(R.layout.loading_box, null);
        tvMsg = ButterKnife.findById(mLoadingView, R.id.loading_msg);
        defaultMsg = tvMsg.getText();
        ImageView ivLoading = ButterKnife.findById(mLoadingView, R.id.imageView);
        // Bound to the application rather than the Activity, so the image load is not tied to this
        // screen's lifecycle.
        Glide.with(BaseApplication.getInstance())
                .load(R.drawable.loading)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivLoading);
        if (!TextUtils.isEmpty(msg))
            tvMsg.setText(msg);
        //设置自定义Dialog布局
        setContentView(mLoadingView);
        //可按返回键取消，点击屏幕其他地方不消失
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        //获取window并设置属性

        getWindow().getAttributes().gravity = Gravity.CENTER;
        //获取展示该Dialog的全屏的display的宽高
        Display d = getWindow().getWindowManager().getDefaultDisplay();

        // The width becomes three quarters of the screen width, so 1080 px gives 810, and the dim
        // behind the dialog is set to 0.3.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        //在原有的属性基础之上改变宽，为屏幕宽的0.75
        p.width = (int) (d.getWidth() * 0.75);
        //在原有的属性基础之上改变背景的透明度，为整体的0.3
        p.dimAmount = 0.3f;
        //将设置好的属性set回去
        getWindow().setAttributes(p);
    }

    @Override
    public void dismiss() {
        // Cleared even when the Activity is already gone, so the next openprogress builds a new
        // dialog instead of reusing this one.
        customProgress = null;
        // 页面销毁后窗口已不在，不能再关
        if (mParentActivity != null && !mParentActivity.isDestroyed()) {
            super.dismiss();
        }
    }

}

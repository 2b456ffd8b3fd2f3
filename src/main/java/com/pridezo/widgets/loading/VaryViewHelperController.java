/*
 * Swaps a target view in its parent for a shared status panel and back again. The panel is
 * inflated on first use. Each show method fills the panel's image, message and retry button, then
 * calls showLayout, which removes whatever view sits in the slot and inserts the new one at the
 * same index with the same layout params. The current field tracks which of the two is attached,
 * so repeated calls do nothing.
 */
package com.pridezo.widgets.loading;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pridezo.R;

/**
 * 页面状态切换：在目标view的位置换上加载中/加载失败/数据为空的页面（loading_box），restore()换回目标view
 */
public class VaryViewHelperController {

    private View target;
    /**
     * Whichever of target or loadingBox is in the parent right now; it starts as the target.
     */
    private View current;
    private View loadingBox;
    private ImageView imgLoading;
    private TextView tvMsg;
    private Button btnRetry;
    /**
     * The message text from the layout, read once at inflation before any show method overwrites
     * it.
     */
    private CharSequence defaultMsg;

    public VaryViewHelperController(View target) {
        this.target = target;
        this.current = target;
    }

    /**
     * 显示加载中，msg为空时用布局里的默认文字
     */
    public void showLoading(String msg) {
        box();
        imgLoading.setVisibility(View.VISIBLE);
        // Uses the application context, so the image request is not tied to the activity's
        // lifecycle.
        Glide.with(target.getContext().getApplicationContext())
                .load(R.drawable.loading)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imgLoading);
        tvMsg.setText(TextUtils.isEmpty(msg) ? defaultMsg : msg);
        btnRetry.setVisibility(View.GONE);
        showLayout(loadingBox);
    }

    /**
     * 显示加载失败和重新加载按钮
     */
    public void showError(String msg, View.OnClickListener listener) {
        box();
        // Cancels any image request left by showLoading before the image view is hidden and
        // reused.
        Glide.clear(imgLoading);
        imgLoading.setVisibility(View.GONE);
        tvMsg.setText(msg);
        btnRetry.setVisibility(View.VISIBLE);
        btnRetry.setOnClickListener(listener);
        showLayout(loadingBox);
    }

    /**
     * 显示数据为空，drawableRes为0时不显示图片，listener为空时不显示按钮
     */
    public void showEmpty(int drawableRes, String msg, View.OnClickListener listener) {
        box();
        Glide.clear(imgLoading);
        // Resource 0 clears the image, and the view is hidden as well.
        imgLoading.setImageResource(drawableRes);
        imgLoading.setVisibility(drawableRes == 0 ? View.GONE : View.VISIBLE);
        tvMsg.setText(msg);
        btnRetry.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        // A null listener also clears any listener left by an earlier showError.
        btnRetry.setOnClickListener(listener);
        showLayout(loadingBox);
    }

    /**
     * 换回目标view
     */
    public void restore() {
        showLayout(target);
    }

    private void box() {
        if (loadingBox == null) {
            // Inflated without a parent; it gets the target's layout params only when showLayout
            // inserts it.
            loadingBox = LayoutInflater.from(target.getContext()).inflate(R.layout.loading_box, null);
            imgLoading = loadingBox.findViewById(R.id.imageView);
            tvMsg = loadingBox.findViewById(R.id.loading_msg);
            btnRetry = loadingBox.findViewById(R.id.loading_box_btn);
            defaultMsg = tvMsg.getText();
        }
    }

    /**
     * 在当前view的位置（同一下标、同一LayoutParams）换上view
     */
    private void showLayout(View view) {
        ViewGroup parent = (ViewGroup) current.getParent();
        // Returns early when the view is already shown or the current view is detached, for
        // example on restore() before any show call.
        if (view == current || parent == null) {
            return;
        }
        int index = parent.indexOfChild(current);
        // The params are read before removal and reused, so the panel takes the target's size and
        // layout rules.
        ViewGroup.LayoutParams params = current.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(view, index, params);
        current = view;
    }
}

/*
 * A bottom choice dialog assembled in the constructor. An optional title row, one row per item and
 * a cancel row are stacked in a vertical layout. Each row is a 50dp centred text view created by
 * addItem, which returns it so the clickable rows can get listeners. The window is then pinned to
 * the bottom of the screen at full width.
 */
package com.pridezo.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridezo.R;
import com.pridezo.utils.DensityUtils;

import java.util.List;

/**
 * 底部选择对话框：标题（可为空）、各选项和取消
 */
public class BottomDialog extends Dialog {

    /**
     * 选项点击回调，position为选项下标
     */
    public interface OnBottomDialogSelected {
        void onClick(int position);
    }

    private LinearLayout root;

    public BottomDialog(Activity activity, List<String> items, OnBottomDialogSelected listener, String title) {
        super(activity);
        // Removes the platform title bar; this must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // The title row gets no click listener, so tapping it does nothing.
        if (!TextUtils.isEmpty(title)) {
            addItem(title, R.color.c_999999);
        }
        for (int i = 0; i < items.size(); i++) {
            // Copied into a final local so each lambda keeps its own index: tapping the third item
            // reports 2.
            final int position = i;
            addItem(items.get(i), R.color.c_333333).setOnClickListener(v -> {
                // Closes before the callback runs; with a null listener a tap still closes the
                // dialog.
                dismiss();
                if (listener != null) {
                    listener.onClick(position);
                }
            });
        }
        addItem("取消", R.color.c_666666).setOnClickListener(v -> dismiss());
        setContentView(root);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private TextView addItem(String text, int colorRes) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(getContext().getResources().getColor(colorRes));
        tv.setGravity(Gravity.CENTER);
        // The 50dp height is converted to pixels, so rows keep the same physical size on any
        // screen density.
        root.addView(tv, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(50)));
        return tv;
    }
}

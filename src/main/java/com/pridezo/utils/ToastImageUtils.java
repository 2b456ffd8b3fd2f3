/*
 * Builds a centred Toast whose view, an icon above white text on a rounded translucent dark box,
 * is created in code with the application context.
 */
package com.pridezo.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridezo.BaseApplication;
import com.pridezo.R;

/**
 * 带图标的Toast（布局在代码中创建）
 */
public class ToastImageUtils {

    /**
     * 显示"操作成功"
     */
    public static void showSuccessToast() {
        // Shortcut using the success icon and a fixed message.
        showToast(R.mipmap.success, "操作成功");
    }

    /**
     * 显示带图标的Toast
     *
     * @param iconRes 图标
     * @param msg     内容
     */
    public static void showToast(int iconRes, String msg) {
        Context context = BaseApplication.getInstance();
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp, converted with the screen density: 20dp padding, 8dp corner radius,
        // 10dp gap above the text.
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB colour: alpha 0xCC, about 80% opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(iconRes);
        layout.addView(imageView);

        TextView textView = new TextView(context);
        textView.setText(msg);
        textView.setTextColor(Color.WHITE);
        // setTextSize(float) uses sp units.
        textView.setTextSize(15);
        textView.setPadding(0, (int) (10 * density), 0, 0);
        layout.addView(textView);

        // A Toast with a custom view; like any Toast, show() must be called on a thread with a
        // Looper, usually the main thread.
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}

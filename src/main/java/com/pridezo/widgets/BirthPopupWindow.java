/*
 * A bottom date-picker popup built entirely in code. The setters only store optional min and max
 * dates and a listener, and init() reads them once to build a DatePicker plus a confirm button.
 * Limits set after init() therefore do not reach the picker. Tapping confirm reports the picked
 * date and dismisses the popup.
 */
package com.pridezo.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.Calendar;

/**
 * 底部日期选择弹窗：先setMinDate/setMaxDate，再init()
 */
public class BirthPopupWindow extends PopupWindow {

    /**
     * 日期选择回调，month从1开始
     */
    public interface BirthdayListener {
        void onClick(int year, int month, int day);
    }

    private Activity activity;
    private Calendar minDate;
    private Calendar maxDate;
    private BirthdayListener birthdayListener;

    public BirthPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
    }

    public void setMinDate(Calendar minDate) {
        this.minDate = minDate;
    }

    public void setBirthdayListener(BirthdayListener birthdayListener) {
        this.birthdayListener = birthdayListener;
    }

    /**
     * 创建日期控件和确定按钮
     */
    public void init() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        DatePicker datePicker = new DatePicker(activity);
        // A null bound leaves the picker's own limit in place; a set bound is passed as epoch
        // milliseconds.
        if (minDate != null) datePicker.setMinDate(minDate.getTimeInMillis());
        if (maxDate != null) datePicker.setMaxDate(maxDate.getTimeInMillis());
        Button btnOk = new Button(activity);
        btnOk.setText("确定");
        btnOk.setOnClickListener(v -> {
            if (birthdayListener != null) {
                // DatePicker months are zero-based: January comes back as 0, and the +1 reports it
                // as 1.
                birthdayListener.onClick(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
            }
            // Dismisses even when no listener is set.
            dismiss();
        });
        root.addView(datePicker);
        root.addView(btnOk, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Focusable together with outside-touchable lets a touch outside the popup close it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}

/*
 * The gravity is set after the superclass has read the XML attributes, so any gravity given in XML
 * is overridden.
 */
package com.pridezo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 简单按钮（启动页的跳过按钮），文字居中
 */
public class SimpleButton extends TextView {

    public SimpleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}

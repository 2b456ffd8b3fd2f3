/*
 * Custom View that draws a horizontal progress line split by a "n%" label: a coloured reached
 * segment, the label right after it, then a grey remaining segment. setProgress clamps the value
 * and schedules a redraw. onMeasure sizes the height to the taller of the text and the bar plus
 * padding. onDraw lays out the three pieces along one center line, within the horizontal padding.
 */
package com.pridezo.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.pridezo.R;

/**
 * 带百分比数字的进度条：已完成部分 + "n%" + 未完成部分
 */
public class NumberProgressBar extends View {

    /**
     * 进度 0~100
     */
    private int progress;

    /**
     * The reached segment and the label share one colour, set in the constructor.
     */
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 进度条高度、文字和进度条的间距（px）
     */
    private final float barHeight;
    /**
     * Gap in pixels on each side of the label.
     */
    private final float textOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 2dp bar height and 3dp gap, turned into pixels with the screen density.
        float density = getResources().getDisplayMetrics().density;
        barHeight = 2 * density;
        textOffset = 3 * density;
        int reachedColor = ContextCompat.getColor(context, R.color.c_2a70f7);
        reachedPaint.setColor(reachedColor);
        unreachedPaint.setColor(ContextCompat.getColor(context, R.color.c_999999));
        textPaint.setColor(reachedColor);
        // Label size is 12sp, so it follows the user's font scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /**
     * 设置进度，超出0~100时取边界值
     */
    public void setProgress(int progress) {
        // Values outside the range are clamped: 150 becomes 100 and -5 becomes 0. postInvalidate
        // can be called from any thread.
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Full text line height from ascent to descent; ascent is negative.
        int textHeight = (int) (textPaint.descent() - textPaint.ascent());
        int height = Math.max(textHeight, (int) barHeight) + getPaddingTop() + getPaddingBottom();
        // Width takes the parent's default; resolveSize uses the measured height unless the parent
        // gives an exact or smaller maximum.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // Bar and text are both centred on this line.
        float centerY = getHeight() / 2f;
        // 进度条可用长度 = 总长度 - 文字宽度 - 两侧间距
        float barLength = right - left - textWidth - 2 * textOffset;
        // Example: width 300, no padding, label width 30 and gap 3 gives barLength 264; at 50%
        // reachedEnd is 132, the label spans 135 to 165 and the grey part runs from 168 to 300.
        float reachedEnd = left + barLength * progress / 100f;
        // At 0% nothing coloured is drawn and the label starts at the left edge plus the gap.
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        }
        float textStart = reachedEnd + textOffset;
        // Moves the baseline down by half of (ascent + descent) so the glyphs sit centred on
        // centerY.
        float textBaseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, textStart, textBaseline, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        // At 100% unreachedStart equals right, so the grey part is skipped.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, unreachedPaint);
        }
    }
}

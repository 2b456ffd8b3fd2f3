/*
 * When the flag is off, the pager neither intercepts nor handles touch events, so swipes reach its
 * children and never turn a page.
 */
package com.pridezo.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止左右滑动的ViewPager
 */
public class XViewPager extends ViewPager {

    /**
     * Starts true, so the pager swipes normally until it is turned off.
     */
    private boolean enableScroll = true;

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否允许手指滑动翻页（setCurrentItem不受影响）
     */
    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits: when disabled, the superclass never sees the event, so no drag can
        // begin.
        return enableScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false also leaves the touch unconsumed by this view.
        return enableScroll && super.onTouchEvent(ev);
    }
}

/*
 * Overrides only touch interception: the superclass decides as usual, and an
 * IllegalArgumentException from it counts as not intercepting.
 */
package com.pridezo.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片浏览用的ViewPager：PhotoView缩放时多点触控会让ViewPager抛IllegalArgumentException，这里吞掉
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // With false the event stays with the child view, so the pager does not start a drag
            // from it.
            return false;
        }
    }
}

/*
 * Pull-to-refresh header for the PtrFrameLayout library, made of a single centred text view. The
 * library's UI callbacks swap its label as the refresh cycle moves from reset through prepare and
 * refresh to complete. While the finger drags, the position callback switches between the pull and
 * release labels by comparing the pull distance with the frame's refresh offset.
 */
package com.pridezo.widgets;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pridezo.R;
import com.pridezo.utils.DensityUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新头部：下拉刷新 / 释放刷新 / 正在刷新 / 刷新完成
 */
public class PtrHeader extends FrameLayout implements PtrUIHandler {

    private TextView tvState;

    public PtrHeader(Context context) {
        super(context);
        tvState = new TextView(context);
        tvState.setTextColor(getResources().getColor(R.color.c_999999));
        tvState.setTextSize(14);
        // The text view wraps its content, so this 15dp top and bottom padding sets the header's
        // height.
        int padding = DensityUtils.dip2px(15);
        tvState.setPadding(0, padding, 0, padding);
        tvState.setText("下拉刷新");
        addView(tvState, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        tvState.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        tvState.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        tvState.setText("正在刷新");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        tvState.setText("刷新完成");
    }

    /**
     * 手指拖动时，越过刷新位置提示释放刷新，退回则提示下拉刷新
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Acts only while touched and still in the prepare state; once refreshing starts, the
        // begin and complete callbacks own the label.
        if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            // The values are pixels: with an offset of 100, a pull of 120 shows the release label
            // and a pull of 80 shows the pull label.
            tvState.setText(ptrIndicator.getCurrentPosY() >= frame.getOffsetToRefresh() ? "释放刷新" : "下拉刷新");
        }
    }
}

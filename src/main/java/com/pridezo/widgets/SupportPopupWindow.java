/*
 * On API 24 and up, a drop-down show first resizes the popup so it fills only the screen below the
 * anchor.
 */
package com.pridezo.widgets;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 兼容7.0以上的PopupWindow：全屏高度的弹窗showAsDropDown时会盖住锚点，这里把高度改为锚点以下的剩余屏幕高度
 */
public class SupportPopupWindow extends PopupWindow {

    public SupportPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // On a 1920-pixel-high display with the anchor's visible bottom at 300, the height
            // becomes 1620.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }
}

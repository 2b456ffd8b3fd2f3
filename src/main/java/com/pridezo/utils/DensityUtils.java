/*
 * Converts dp and sp values to whole pixels using the display metrics of the application's
 * resources.
 */
package com.pridezo.utils;

import com.pridezo.BaseApplication;

/**
 * 尺寸换算工具类
 */
public class DensityUtils {

    /**
     * dp 转 px
     */
    public static int dip2px(float dpValue) {
        float scale = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive input: 10dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp 转 px
     */
    public static int sp2px(float spValue) {
        float fontScale = BaseApplication.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}

/*
 * Fills a FlexboxLayout with one TextView per tag string, in list order. The first tag is drawn as
 * a plain grey 14sp label without background or padding. Every later tag is drawn as a 12sp blue
 * chip on a rounded background with 5dp by 1dp padding. All tags get 5dp top and right margins.
 */
package com.pridezo.stationmaster.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridezo.stationmaster.R;
import com.pridezo.utils.DensityUtils;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class FlexboxLayoutUtil {

    public static void setTags(Context context, List<String> tags, FlexboxLayout parent) {
        // Old children are removed first, so repeated calls replace the tags; an empty list leaves
        // the layout empty.
        parent.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            TextView tv = new TextView(context);
            if (i == 0) {
                params.setMargins(0, DensityUtils.dip2px(5), DensityUtils.dip2px(5), 0);

                tv.setBackgroundResource(R.color.transparent);
                tv.setTextColor(ContextCompat.getColor(context, R.color.c_666666));
                tv.setPadding(0, 0, 0, 0);
                // Sizes are converted to pixels by sp2px and passed with COMPLEX_UNIT_PX, so the
                // TextView does not scale them a second time.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.sp2px(14));
            } else {
                params.setMargins(0, DensityUtils.dip2px(5), DensityUtils.dip2px(5), 0);

                tv.setBackgroundResource(R.drawable.shape_bg_dae9f9_3radius);
                tv.setTextColor(ContextCompat.getColor(context, R.color.c_0143be));
                tv.setPadding(DensityUtils.dip2px(5), DensityUtils.dip2px(1), DensityUtils.dip2px(5), DensityUtils.dip2px(1));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.sp2px(12));
            }
            tv.setGravity(Gravity.CENTER);
            tv.setText(tags.get(i));
            tv.setLayoutParams(params);
            parent.addView(tv);
        }
    }

}

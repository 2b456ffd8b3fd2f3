/*
 * Connects the five view fields of BookTime4Adapter.ViewHolder to views in an inflated row and
 * clears them again. ButterKnife.bind in the holder's constructor finds this class by its name.
 * Each lookup goes by resource id and throws an exception naming the field if the row lacks that
 * id or holds a different view type there.
 */
package com.pridezo.stationmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;

public class BookTime4Adapter$ViewHolder_ViewBinding implements Unbinder {
    private BookTime4Adapter.ViewHolder target;

    @UiThread
    public BookTime4Adapter$ViewHolder_ViewBinding(BookTime4Adapter.ViewHolder target, View source) {
        this.target = target;

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
        target.tvMan = Utils.findRequiredViewAsType(source, R.id.tvMan, "field 'tvMan'", TextView.class);
        target.imgChoose = Utils.findRequiredViewAsType(source, R.id.imgChoose, "field 'imgChoose'", ImageView.class);
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlItem, "field 'rlItem'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookTime4Adapter.ViewHolder target = this.target;
        // unbind works only once; a second call throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvOrderNum = null;
        target.tvMan = null;
        target.imgChoose = null;
        target.rlItem = null;
    }
}

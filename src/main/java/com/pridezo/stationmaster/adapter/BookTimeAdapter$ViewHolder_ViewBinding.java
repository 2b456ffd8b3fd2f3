/*
 * Binds the three fields of BookTimeAdapter.ViewHolder to views found by id in a row, and sets
 * them to null on unbind. ButterKnife.bind in the holder finds this class by name. A missing id or
 * a wrong view type makes the lookup throw, with the field named in the message.
 */
package com.pridezo.stationmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;

public class BookTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BookTimeAdapter.ViewHolder target;

    @UiThread
    public BookTimeAdapter$ViewHolder_ViewBinding(BookTimeAdapter.ViewHolder target, View source) {
        this.target = target;

        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlItem, "field 'rlItem'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvMan = Utils.findRequiredViewAsType(source, R.id.tvMan, "field 'tvMan'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookTimeAdapter.ViewHolder target = this.target;
        // A second unbind throws, since the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlItem = null;
        target.tvTime = null;
        target.tvMan = null;
    }
}

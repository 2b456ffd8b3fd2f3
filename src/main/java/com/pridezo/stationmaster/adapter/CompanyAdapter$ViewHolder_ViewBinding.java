/*
 * Resolves the three views of a CompanyAdapter row by id into its ViewHolder and sets them to null
 * on unbind. ButterKnife.bind in the holder finds this class by its name. If a row lacks an id, or
 * holds a different view type there, the lookup throws with the field named.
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

public class CompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CompanyAdapter.ViewHolder target;

    @UiThread
    public CompanyAdapter$ViewHolder_ViewBinding(CompanyAdapter.ViewHolder target, View source) {
        this.target = target;

        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlItem, "field 'rlItem'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.imgChoose = Utils.findRequiredViewAsType(source, R.id.imgChoose, "field 'imgChoose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyAdapter.ViewHolder target = this.target;
        // unbind can run only once; any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlItem = null;
        target.tvName = null;
        target.imgChoose = null;
    }
}

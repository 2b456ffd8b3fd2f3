/*
 * Binds the four views of an OptionalMasterAdapter row holder (name, order count, selection mark
 * and the clickable row) by ID, and nulls them on unbind. The holder reference is cleared first,
 * so a second unbind throws instead of running twice.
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

public class OptionalMasterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OptionalMasterAdapter.ViewHolder target;

  @UiThread
  public OptionalMasterAdapter$ViewHolder_ViewBinding(OptionalMasterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing ID or a view of another type stops binding with an error
    // that names the field.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvOrderSize = Utils.findRequiredViewAsType(source, R.id.tvOrderSize, "field 'tvOrderSize'", TextView.class);
    target.imgChoose = Utils.findRequiredViewAsType(source, R.id.imgChoose, "field 'imgChoose'", ImageView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlItem, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionalMasterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvOrderSize = null;
    target.imgChoose = null;
    target.rlItem = null;
  }
}

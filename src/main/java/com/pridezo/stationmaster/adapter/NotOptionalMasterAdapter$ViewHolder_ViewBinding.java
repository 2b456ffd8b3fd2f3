/*
 * Fills the name and reason text views of a NotOptionalMasterAdapter row holder from the row's
 * view tree by ID, and clears them again on unbind.
 */
package com.pridezo.stationmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;

public class NotOptionalMasterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotOptionalMasterAdapter.ViewHolder target;

  @UiThread
  public NotOptionalMasterAdapter$ViewHolder_ViewBinding(NotOptionalMasterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing ID, or a view that is not a TextView, stops binding with an error that names the
    // field.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvViewReason = Utils.findRequiredViewAsType(source, R.id.tvViewReason, "field 'tvViewReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotOptionalMasterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so a second unbind hits the null check
    // and throws.
    this.target = null;

    target.tvPhone = null;
    target.tvViewReason = null;
  }
}

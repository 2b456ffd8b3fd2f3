/*
 * Looks up the work-order number, copy control and conflict text views of a conflict-order row in
 * a source view and stores them in the matching holder fields. Each lookup goes through
 * ButterKnife's Utils by id and expected class, so a missing view or one of another type fails at
 * bind time. Unbind later clears those fields.
 */
package com.pridezo.stationmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;

public class ConflictOrderInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConflictOrderInfoAdapter.ViewHolder target;

  @UiThread
  public ConflictOrderInfoAdapter$ViewHolder_ViewBinding(ConflictOrderInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvWorkOrderNo = Utils.findRequiredViewAsType(source, R.id.tvWorkOrderNo, "field 'tvWorkOrderNo'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.tvConflictOrderInfo = Utils.findRequiredViewAsType(source, R.id.tvConflictOrderInfo, "field 'tvConflictOrderInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConflictOrderInfoAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWorkOrderNo = null;
    target.tvCopy = null;
    target.tvConflictOrderInfo = null;
  }
}

/*
 * Connects the eleven view fields of ReassignmentActivity to the views of its layout and later
 * clears them. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root. unbind nulls every field and drops the activity
 * reference, so it can run only once.
 */
package com.pridezo.stationmaster.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;

public class ReassignmentActivity_ViewBinding implements Unbinder {
  private ReassignmentActivity target;

  @UiThread
  public ReassignmentActivity_ViewBinding(ReassignmentActivity target) {
    // Uses the decor view, so it has to run after the activity's content view is set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReassignmentActivity_ViewBinding(ReassignmentActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the call throw, and
    // the error message names the quoted field.
    target.rlTargetView = Utils.findRequiredViewAsType(source, R.id.rlTargetView, "field 'rlTargetView'", RelativeLayout.class);
    target.tvServiceClassInfo = Utils.findRequiredViewAsType(source, R.id.tvServiceClassInfo, "field 'tvServiceClassInfo'", TextView.class);
    target.tvBookTime = Utils.findRequiredViewAsType(source, R.id.tvBookTime, "field 'tvBookTime'", TextView.class);
    target.tvStation = Utils.findRequiredViewAsType(source, R.id.tvStation, "field 'tvStation'", TextView.class);
    target.rlStation = Utils.findRequiredViewAsType(source, R.id.rlStation, "field 'rlStation'", RelativeLayout.class);
    target.tvMaster = Utils.findRequiredViewAsType(source, R.id.tvMaster, "field 'tvMaster'", TextView.class);
    target.rlMaster = Utils.findRequiredViewAsType(source, R.id.rlMaster, "field 'rlMaster'", RelativeLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.rlReason = Utils.findRequiredViewAsType(source, R.id.rlReason, "field 'rlReason'", RelativeLayout.class);
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.edRemark, "field 'edRemark'", EditText.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReassignmentActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds the views through these fields, and any use of them
    // sees null.
    target.rlTargetView = null;
    target.tvServiceClassInfo = null;
    target.tvBookTime = null;
    target.tvStation = null;
    target.rlStation = null;
    target.tvMaster = null;
    target.rlMaster = null;
    target.tvReason = null;
    target.rlReason = null;
    target.edRemark = null;
    target.btnSure = null;
  }
}

/*
 * Binds the views of RevisionActivity for ButterKnife. The constructors look up each view by id
 * under a source view and assign it to the activity's package-visible field of the same name.
 * unbind nulls those fields and the held target, and a second call throws.
 */
package com.pridezo.stationmaster.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;

public class RevisionActivity_ViewBinding implements Unbinder {
  private RevisionActivity target;

  @UiThread
  public RevisionActivity_ViewBinding(RevisionActivity target) {
    // The window's decor view is the root of the whole view tree, so every id in the content
    // layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevisionActivity_ViewBinding(RevisionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout change fails here at bind time instead of later.
    target.rlTargetView = Utils.findRequiredViewAsType(source, R.id.rlTargetView, "field 'rlTargetView'", RelativeLayout.class);
    target.tvServiceClassInfo = Utils.findRequiredViewAsType(source, R.id.tvServiceClassInfo, "field 'tvServiceClassInfo'", TextView.class);
    target.tvBookTime = Utils.findRequiredViewAsType(source, R.id.tvBookTime, "field 'tvBookTime'", TextView.class);
    target.rlWayFlagOrConflictTimeFlag = Utils.findRequiredViewAsType(source, R.id.rlWayFlagOrConflictTimeFlag, "field 'rlWayFlagOrConflictTimeFlag'", RelativeLayout.class);
    target.cbWayFlag = Utils.findRequiredViewAsType(source, R.id.cbWayFlag, "field 'cbWayFlag'", CheckBox.class);
    target.cbConflictTimeFlag = Utils.findRequiredViewAsType(source, R.id.cbConflictTimeFlag, "field 'cbConflictTimeFlag'", CheckBox.class);
    target.rlBookTimeList = Utils.findRequiredViewAsType(source, R.id.rlBookTimeList, "field 'rlBookTimeList'", RelativeLayout.class);
    target.tvBookTimeList = Utils.findRequiredViewAsType(source, R.id.tvBookTimeList, "field 'tvBookTimeList'", TextView.class);
    target.rlReason = Utils.findRequiredViewAsType(source, R.id.rlReason, "field 'rlReason'", RelativeLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.edRemark, "field 'edRemark'", EditText.class);
    target.cbOriginalServiceStaff = Utils.findRequiredViewAsType(source, R.id.cbOriginalServiceStaff, "field 'cbOriginalServiceStaff'", CheckBox.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevisionActivity target = this.target;
    // target is cleared on the first unbind, so a second call is detected here and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the view tree be released while the activity object is still
    // referenced.
    target.rlTargetView = null;
    target.tvServiceClassInfo = null;
    target.tvBookTime = null;
    target.rlWayFlagOrConflictTimeFlag = null;
    target.cbWayFlag = null;
    target.cbConflictTimeFlag = null;
    target.rlBookTimeList = null;
    target.tvBookTimeList = null;
    target.rlReason = null;
    target.tvReason = null;
    target.edRemark = null;
    target.cbOriginalServiceStaff = null;
    target.btnOk = null;
  }
}

/*
 * Connects each view field of SendOrderActivity to the view with the matching id, and later clears
 * them. The one-argument constructor searches the activity's window decor view; the two-argument
 * one searches the given view. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which fails when the id is absent or the view has the wrong type.
 * unbind nulls the stored activity and every bound field and may be called only once.
 */
package com.pridezo.stationmaster.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;

public class SendOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null to mark the bindings as cleared.
   */
  private SendOrderActivity target;

  @UiThread
  public SendOrderActivity_ViewBinding(SendOrderActivity target) {
    // Searches from the decor view, so every id must be present in the activity's window once its
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendOrderActivity_ViewBinding(SendOrderActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error message when a view is missing or has another
    // type.
    target.rlTargetView = Utils.findRequiredViewAsType(source, R.id.rlTargetView, "field 'rlTargetView'", RelativeLayout.class);
    target.tvServiceClassInfo = Utils.findRequiredViewAsType(source, R.id.tvServiceClassInfo, "field 'tvServiceClassInfo'", TextView.class);
    target.tvBookTime = Utils.findRequiredViewAsType(source, R.id.tvBookTime, "field 'tvBookTime'", TextView.class);
    target.edRemark = Utils.findRequiredViewAsType(source, R.id.edRemark, "field 'edRemark'", EditText.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", Button.class);
    target.llGrabTheOrder = Utils.findRequiredViewAsType(source, R.id.llGrabTheOrder, "field 'llGrabTheOrder'", LinearLayout.class);
    target.rlCompanyGrab = Utils.findRequiredViewAsType(source, R.id.rlCompanyGrab, "field 'rlCompanyGrab'", RelativeLayout.class);
    target.tvCompanyGrab = Utils.findRequiredViewAsType(source, R.id.tvCompanyGrab, "field 'tvCompanyGrab'", TextView.class);
    target.rlRegionGrab = Utils.findRequiredViewAsType(source, R.id.rlRegionGrab, "field 'rlRegionGrab'", RelativeLayout.class);
    target.tvRegionGrab = Utils.findRequiredViewAsType(source, R.id.tvRegionGrab, "field 'tvRegionGrab'", TextView.class);
    target.rlMasterGrab = Utils.findRequiredViewAsType(source, R.id.rlMasterGrab, "field 'rlMasterGrab'", RelativeLayout.class);
    target.tvMasterGrab = Utils.findRequiredViewAsType(source, R.id.tvMasterGrab, "field 'tvMasterGrab'", TextView.class);
    target.rlReasonGrab = Utils.findRequiredViewAsType(source, R.id.rlReasonGrab, "field 'rlReasonGrab'", RelativeLayout.class);
    target.tvReasonGrab = Utils.findRequiredViewAsType(source, R.id.tvReasonGrab, "field 'tvReasonGrab'", TextView.class);
    target.cbServiceUpgradeTag = Utils.findRequiredViewAsType(source, R.id.cbServiceUpgradeTag, "field 'cbServiceUpgradeTag'", CheckBox.class);
    target.cbDoNotConsiderTransitTime = Utils.findRequiredViewAsType(source, R.id.cbDoNotConsiderTransitTime, "field 'cbDoNotConsiderTransitTime'", CheckBox.class);
    target.cbAllowStallConflicts = Utils.findRequiredViewAsType(source, R.id.cbAllowStallConflicts, "field 'cbAllowStallConflicts'", CheckBox.class);
    target.llOtherOrder = Utils.findRequiredViewAsType(source, R.id.llOtherOrder, "field 'llOtherOrder'", LinearLayout.class);
    target.rlStationOther = Utils.findRequiredViewAsType(source, R.id.rlStationOther, "field 'rlStationOther'", RelativeLayout.class);
    target.tvStationOther = Utils.findRequiredViewAsType(source, R.id.tvStationOther, "field 'tvStationOther'", TextView.class);
    target.rlMasterOther = Utils.findRequiredViewAsType(source, R.id.rlMasterOther, "field 'rlMasterOther'", RelativeLayout.class);
    target.tvMasterOther = Utils.findRequiredViewAsType(source, R.id.tvMasterOther, "field 'tvMasterOther'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendOrderActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the activity.
    this.target = null;

    // Each field is nulled so the activity holds no references to its views after unbinding.
    target.rlTargetView = null;
    target.tvServiceClassInfo = null;
    target.tvBookTime = null;
    target.edRemark = null;
    target.btnSure = null;
    target.llGrabTheOrder = null;
    target.rlCompanyGrab = null;
    target.tvCompanyGrab = null;
    target.rlRegionGrab = null;
    target.tvRegionGrab = null;
    target.rlMasterGrab = null;
    target.tvMasterGrab = null;
    target.rlReasonGrab = null;
    target.tvReasonGrab = null;
    target.cbServiceUpgradeTag = null;
    target.cbDoNotConsiderTransitTime = null;
    target.cbAllowStallConflicts = null;
    target.llOtherOrder = null;
    target.rlStationOther = null;
    target.tvStationOther = null;
    target.rlMasterOther = null;
    target.tvMasterOther = null;
  }
}

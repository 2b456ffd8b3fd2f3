/*
 * Connects MineFrag's eleven view fields to the views with matching ids inside a given root view,
 * and later clears them. The constructor looks each id up in source and casts it to the field's
 * type, failing if a view is missing or has another type. unbind sets every field back to null and
 * drops the target, so a second unbind throws.
 */
package com.pridezo.stationmaster.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;

public class MineFrag_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as cleared.
   */
  private MineFrag target;

  @UiThread
  public MineFrag_ViewBinding(MineFrag target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the id is absent from source or
    // the view has a different type.
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tvLoginName, "field 'tvLoginName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.rlChangePassword = Utils.findRequiredViewAsType(source, R.id.rlChangePassword, "field 'rlChangePassword'", RelativeLayout.class);
    target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rlFeedback, "field 'rlFeedback'", RelativeLayout.class);
    target.rlVersion = Utils.findRequiredViewAsType(source, R.id.rlVersion, "field 'rlVersion'", RelativeLayout.class);
    target.llVersionDes = Utils.findRequiredViewAsType(source, R.id.llVersionDes, "field 'llVersionDes'", LinearLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvOutLogin = Utils.findRequiredViewAsType(source, R.id.tvOutLogin, "field 'tvOutLogin'", TextView.class);
    target.rlUserServicesAgreement = Utils.findRequiredViewAsType(source, R.id.rlUserServicesAgreement, "field 'rlUserServicesAgreement'", RelativeLayout.class);
    target.rlPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.rlPrivacyPolicy, "field 'rlPrivacyPolicy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFrag target = this.target;
    // Guards against a second unbind on the same binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping references to the old view tree after
    // unbinding.
    target.llLoading = null;
    target.tvLoginName = null;
    target.tvName = null;
    target.rlChangePassword = null;
    target.rlFeedback = null;
    target.rlVersion = null;
    target.llVersionDes = null;
    target.tvVersion = null;
    target.tvOutLogin = null;
    target.rlUserServicesAgreement = null;
    target.rlPrivacyPolicy = null;
  }
}

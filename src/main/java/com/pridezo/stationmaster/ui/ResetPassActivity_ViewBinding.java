/*
 * Binds the reset-password screen's two password fields and confirm button onto the activity when
 * constructed, and clears those fields again on unbind.
 */
package com.pridezo.stationmaster.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;

public class ResetPassActivity_ViewBinding implements Unbinder {
  private ResetPassActivity target;

  @UiThread
  public ResetPassActivity_ViewBinding(ResetPassActivity target) {
    // Searching from the window's decor view covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPassActivity_ViewBinding(ResetPassActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and names the field in
    // the message.
    target.edPsd = Utils.findRequiredViewAsType(source, R.id.edPsd, "field 'edPsd'", EditText.class);
    target.edPsdAgain = Utils.findRequiredViewAsType(source, R.id.edPsdAgain, "field 'edPsdAgain'", EditText.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPassActivity target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPsd = null;
    target.edPsdAgain = null;
    target.btnOk = null;
  }
}

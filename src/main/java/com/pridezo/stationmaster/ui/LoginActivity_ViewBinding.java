/*
 * Binds LoginActivity's seven input, button and link fields to views found by id under a root
 * view, which defaults to the window's decor view, and clears them on unbind. A missing id or a
 * view of another type makes the lookup throw with a message naming the field. A layout without
 * any of these views therefore fails when binding rather than at first use.
 */
package com.pridezo.stationmaster.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Kept only between construction and unbind, which sets it to null.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.edUserName = Utils.findRequiredViewAsType(source, R.id.edUserName, "field 'edUserName'", EditText.class);
    target.edPsd = Utils.findRequiredViewAsType(source, R.id.edPsd, "field 'edPsd'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.tvForgetPsd = Utils.findRequiredViewAsType(source, R.id.tvForgetPsd, "field 'tvForgetPsd'", TextView.class);
    target.cbTip = Utils.findRequiredViewAsType(source, R.id.cbTip, "field 'cbTip'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tvPolicy, "field 'tvPolicy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // unbind may be called only once; a second call throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edUserName = null;
    target.edPsd = null;
    target.btnLogin = null;
    target.tvForgetPsd = null;
    target.cbTip = null;
    target.tvAgreement = null;
    target.tvPolicy = null;
  }
}

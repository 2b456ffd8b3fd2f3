/*
 * Binds ForgetPsdActivity's four annotated view fields to views looked up by id under a root view,
 * which defaults to the window's decor view, and clears them again on unbind.
 * findRequiredViewAsType throws with a message naming the field if a view is missing or has the
 * wrong type.
 */
package com.pridezo.stationmaster.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;

public class ForgetPsdActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it so this object no longer refers to the activity.
   */
  private ForgetPsdActivity target;

  @UiThread
  public ForgetPsdActivity_ViewBinding(ForgetPsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPsdActivity_ViewBinding(ForgetPsdActivity target, View source) {
    this.target = target;

    target.edUserName = Utils.findRequiredViewAsType(source, R.id.edUserName, "field 'edUserName'", EditText.class);
    target.edValidCode = Utils.findRequiredViewAsType(source, R.id.edValidCode, "field 'edValidCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPsdActivity target = this.target;
    // unbind works once; a second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edUserName = null;
    target.edValidCode = null;
    target.tvGetCode = null;
    target.btnNext = null;
  }
}

/*
 * Links BaseWebActivity's imgbtnRight field to its view by ID after the parent's bindings run, and
 * clears that field on unbind before the parent unbinds.
 */
package com.pridezo.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.Utils;

import com.pridezo.R;
import com.pridezo.base.html.AbstractWebViewActivity_ViewBinding;

public class BaseWebActivity_ViewBinding extends AbstractWebViewActivity_ViewBinding {
  private BaseWebActivity target;

  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity target) {
    // With no explicit source view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if no view has this ID or if the view is not an ImageButton.
    target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtnRight, "field 'imgbtnRight'", ImageButton.class);
  }

  @Override
  public void unbind() {
    BaseWebActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtnRight = null;

    super.unbind();
  }
}

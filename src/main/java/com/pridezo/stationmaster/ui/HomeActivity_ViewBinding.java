/*
 * Fills HomeActivity's six bound fields from a root view, which defaults to the window's decor
 * view: the tab bar, its three radio buttons, the pager and the divider line. unbind nulls them
 * again. Each lookup throws if its id is missing, and the typed lookups also throw on a wrong view
 * type.
 */
package com.pridezo.stationmaster.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;
import com.pridezo.widgets.XViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // vLine is a plain View, so it uses the untyped lookup, which has no type check.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.rgTabbar = Utils.findRequiredViewAsType(source, R.id.rgTabbar, "field 'rgTabbar'", RadioGroup.class);
    target.rbOrder = Utils.findRequiredViewAsType(source, R.id.rbOrder, "field 'rbOrder'", RadioButton.class);
    target.rbManagement = Utils.findRequiredViewAsType(source, R.id.rbManagement, "field 'rbManagement'", RadioButton.class);
    target.rbMine = Utils.findRequiredViewAsType(source, R.id.rbMine, "field 'rbMine'", RadioButton.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.xvpContainer, "field 'mViewPager'", XViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // unbind works once; calling it again throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLine = null;
    target.rgTabbar = null;
    target.rbOrder = null;
    target.rbManagement = null;
    target.rbMine = null;
    target.mViewPager = null;
  }
}

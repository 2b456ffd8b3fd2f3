/*
 * Finds the skip button in the welcome layout, stores it in the activity's mSbSkip field and
 * routes its clicks to the activity's onClick; unbind undoes both.
 */
package com.pridezo.stationmaster.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;
import com.pridezo.widgets.SimpleButton;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * Holds the same view so unbind can still detach the click listener after the activity's field
   * has been cleared.
   */
  private View view2131296551;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sbSkip, "field 'mSbSkip' and method 'onClick'");
    target.mSbSkip = Utils.castView(view, R.id.sbSkip, "field 'mSbSkip'", SimpleButton.class);
    view2131296551 = view;
    // The debouncing listener filters rapid repeat clicks before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbSkip = null;

    // Removing the listener means the view no longer holds the activity through the captured
    // target.
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
  }
}

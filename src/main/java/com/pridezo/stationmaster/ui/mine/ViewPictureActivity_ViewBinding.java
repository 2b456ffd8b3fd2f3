/*
 * Connects ViewPictureActivity's four view fields to views found by id and clears them on unbind.
 * The one-argument constructor searches the activity's window decor view; the two-argument one
 * searches any given root. Each lookup fails if the id is missing or the view has another type,
 * and unbind nulls the fields and the target so it can run only once.
 */
package com.pridezo.stationmaster.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;
import com.pridezo.widgets.HackyViewPager;

public class ViewPictureActivity_ViewBinding implements Unbinder {
  private ViewPictureActivity target;

  @UiThread
  public ViewPictureActivity_ViewBinding(ViewPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewPictureActivity_ViewBinding(ViewPictureActivity target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", HackyViewPager.class);
    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.guideDots = Utils.findRequiredViewAsType(source, R.id.guideDots, "field 'guideDots'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind throw instead of clearing the fields twice.
    this.target = null;

    target.mPager = null;
    target.imgbtnBack = null;
    target.tvRight = null;
    target.guideDots = null;
  }
}

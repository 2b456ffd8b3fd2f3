/*
 * Fills ViewPictureFragment's image, description text and progress bar from a supplied root view;
 * Utils.findRequiredViewAsType requires each view and checks its type.
 */
package com.pridezo.stationmaster.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;

public class ViewPictureFragment_ViewBinding implements Unbinder {
  private ViewPictureFragment target;

  @UiThread
  public ViewPictureFragment_ViewBinding(ViewPictureFragment target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.tvInstroduce = Utils.findRequiredViewAsType(source, R.id.tvInstroduce, "field 'tvInstroduce'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPictureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the IllegalStateException
    // above instead of nulling the fields twice.
    this.target = null;

    target.mImageView = null;
    target.tvInstroduce = null;
    target.progressBar = null;
  }
}

/*
 * Resolves the container, image, camera icon and close icon of a feedback photo cell from a source
 * view into the holder's fields, and nulls those fields on unbind. Each lookup goes through
 * ButterKnife's Utils, which fails if a view is missing or of the wrong type. Unbind clears the
 * holder reference first, so a second call throws.
 */
package com.pridezo.stationmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;

public class FeedBackPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeedBackPhotoAdapter.ViewHolder target;

  @UiThread
  public FeedBackPhotoAdapter$ViewHolder_ViewBinding(FeedBackPhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rlImg, "field 'rlImg'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.imgCamera = Utils.findRequiredViewAsType(source, R.id.imgCamera, "field 'imgCamera'", ImageView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackPhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlImg = null;
    target.img = null;
    target.imgCamera = null;
    target.imgClose = null;
  }
}

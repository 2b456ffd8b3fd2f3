/*
 * Finds the type label of a feedback-type cell in a source view and assigns it to the holder.
 * ButterKnife's Utils fails when the view is missing or of another type. Unbind clears the label
 * and the holder reference, and throws if called a second time.
 */
package com.pridezo.stationmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;

public class FeedBackTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeedBackTypeAdapter.ViewHolder target;

  @UiThread
  public FeedBackTypeAdapter$ViewHolder_ViewBinding(FeedBackTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
  }
}

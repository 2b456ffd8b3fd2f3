/*
 * Finds the description label of a status filter cell in a source view and stores it in the
 * holder. ButterKnife's Utils fails if the label is missing or not a TextView. Unbind clears the
 * label and the holder reference, and throws when the bindings were already cleared.
 */
package com.pridezo.stationmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;

public class FilterStatusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterStatusAdapter.ViewHolder target;

  @UiThread
  public FilterStatusAdapter$ViewHolder_ViewBinding(FilterStatusAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterStatusAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
  }
}

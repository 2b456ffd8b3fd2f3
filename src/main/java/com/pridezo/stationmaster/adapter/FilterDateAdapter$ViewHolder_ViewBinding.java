/*
 * Looks up the date label of a date-filter cell by id and type in a source view and writes it into
 * the holder. ButterKnife's Utils fails on a missing or mismatched view. Unbind nulls the label
 * once and throws on any later call, because the holder reference is already cleared.
 */
package com.pridezo.stationmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;

public class FilterDateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterDateAdapter.ViewHolder target;

  @UiThread
  public FilterDateAdapter$ViewHolder_ViewBinding(FilterDateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvShowDate = Utils.findRequiredViewAsType(source, R.id.tvShowDate, "field 'tvShowDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterDateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShowDate = null;
  }
}

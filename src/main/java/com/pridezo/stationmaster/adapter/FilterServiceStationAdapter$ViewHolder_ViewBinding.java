/*
 * Binds the row container, station label and check icon of a station filter row from a source view
 * into the holder, and releases them on unbind. Each view is fetched through ButterKnife's Utils
 * by id and expected class, failing if absent or of another type. Unbind nulls the stored holder
 * first, so calling it again throws an IllegalStateException.
 */
package com.pridezo.stationmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;

public class FilterServiceStationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterServiceStationAdapter.ViewHolder target;

  @UiThread
  public FilterServiceStationAdapter$ViewHolder_ViewBinding(
      FilterServiceStationAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlItem, "field 'rlItem'", RelativeLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.imgSelect, "field 'imgSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterServiceStationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlItem = null;
    target.tvType = null;
    target.imgSelect = null;
  }
}

/*
 * Looks up the three views of a station row by id and stores them on a
 * ServiceStationAdapter.ViewHolder, and unbind clears those fields again. Each lookup fails at
 * once if its id is missing from the row or names a view of another type.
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

public class ServiceStationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceStationAdapter.ViewHolder target;

  @UiThread
  public ServiceStationAdapter$ViewHolder_ViewBinding(ServiceStationAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlItem, "field 'rlItem'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.imgChoose = Utils.findRequiredViewAsType(source, R.id.imgChoose, "field 'imgChoose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceStationAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlItem = null;
    target.tvName = null;
    target.imgChoose = null;
  }
}

/*
 * Connects an OrderAdapter row holder to the seven views of an order row: booking time, status,
 * service class, address, tag container, master name and button bar. The constructor finds each
 * view by ID and stores it in the holder. Unbind nulls all seven and clears its own target first,
 * so calling it twice throws IllegalStateException.
 */
package com.pridezo.stationmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;
import com.google.android.flexbox.FlexboxLayout;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.ViewHolder target;

  @UiThread
  public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvBookTime = Utils.findRequiredViewAsType(source, R.id.tvBookTime, "field 'tvBookTime'", TextView.class);
    target.tvOrderStatusDesc = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusDesc, "field 'tvOrderStatusDesc'", TextView.class);
    target.tvServiceClassInfo = Utils.findRequiredViewAsType(source, R.id.tvServiceClassInfo, "field 'tvServiceClassInfo'", TextView.class);
    target.tvUserAddressDesc = Utils.findRequiredViewAsType(source, R.id.tvUserAddressDesc, "field 'tvUserAddressDesc'", TextView.class);
    // The tag container is a flexbox layout, so a missing ID or a view of another class stops
    // binding with an error that names fblTag.
    target.fblTag = Utils.findRequiredViewAsType(source, R.id.fblTag, "field 'fblTag'", FlexboxLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.llButtonInfo = Utils.findRequiredViewAsType(source, R.id.llButtonInfo, "field 'llButtonInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBookTime = null;
    target.tvOrderStatusDesc = null;
    target.tvServiceClassInfo = null;
    target.tvUserAddressDesc = null;
    target.fblTag = null;
    target.tvPhone = null;
    target.llButtonInfo = null;
  }
}

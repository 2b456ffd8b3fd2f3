/*
 * Connects `OrderFrag`'s annotated view fields to the views in its inflated layout, and
 * disconnects them again. The constructor looks up each id inside `source` and assigns it to the
 * matching field, with a type check where the field is narrower than `View`. A missing id or a
 * wrong type throws at bind time rather than leaving a null field. `unbind` nulls the same fields
 * so the fragment keeps no view references after its layout goes away, and it may run only once.
 */
package com.pridezo.stationmaster.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;

public class OrderFrag_ViewBinding implements Unbinder {
  /**
   * Kept until `unbind`; null afterwards marks the bindings as already cleared.
   */
  private OrderFrag target;

  @UiThread
  public OrderFrag_ViewBinding(OrderFrag target, View source) {
    this.target = target;

    // Each lookup passes the field's description so that a missing or mismatched view is reported
    // by field name.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    // The divider lines are declared as plain `View` fields, so they are looked up without a type
    // check.
    target.vLineDate = Utils.findRequiredView(source, R.id.vLineDate, "field 'vLineDate'");
    target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
    target.tvServiceStation = Utils.findRequiredViewAsType(source, R.id.tvServiceStation, "field 'tvServiceStation'", TextView.class);
    target.vLineServiceStation = Utils.findRequiredView(source, R.id.vLineServiceStation, "field 'vLineServiceStation'");
    target.llServiceStation = Utils.findRequiredViewAsType(source, R.id.llServiceStation, "field 'llServiceStation'", LinearLayout.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tvFilter, "field 'tvFilter'", TextView.class);
    target.vLineFilter = Utils.findRequiredView(source, R.id.vLineFilter, "field 'vLineFilter'");
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.llFilter, "field 'llFilter'", LinearLayout.class);
    target.layoutFragment = Utils.findRequiredViewAsType(source, R.id.layout_fragment, "field 'layoutFragment'", LinearLayout.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lvOrder, "field 'lvOrder'", LoadMoreListView.class);
    target.pcflOrder = Utils.findRequiredViewAsType(source, R.id.pcflOrder, "field 'pcflOrder'", PtrClassicFrameLayout.class);
    target.tvNoOrder = Utils.findRequiredViewAsType(source, R.id.tvNoOrder, "field 'tvNoOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFrag target = this.target;
    // A second call throws instead of silently doing nothing, since the target reference is
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields the constructor set, in the same order.
    target.edSearch = null;
    target.imgEmpty = null;
    target.rlSearch = null;
    target.llTop = null;
    target.tvDate = null;
    target.vLineDate = null;
    target.llDate = null;
    target.tvServiceStation = null;
    target.vLineServiceStation = null;
    target.llServiceStation = null;
    target.tvFilter = null;
    target.vLineFilter = null;
    target.llFilter = null;
    target.layoutFragment = null;
    target.lvOrder = null;
    target.pcflOrder = null;
    target.tvNoOrder = null;
  }
}

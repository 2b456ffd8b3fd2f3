/*
 * Connects RegionActivity's search box, clear icon, loading container and list to their layout
 * views by id, searching either the window's decor view or a given root, and unbind clears those
 * four fields. A missing or mistyped view makes the lookup throw. A second unbind throws
 * IllegalStateException because the activity reference has already been dropped.
 */
package com.pridezo.stationmaster.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;

public class RegionActivity_ViewBinding implements Unbinder {
  private RegionActivity target;

  @UiThread
  public RegionActivity_ViewBinding(RegionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegionActivity_ViewBinding(RegionActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    target.llLoadingTag = Utils.findRequiredViewAsType(source, R.id.llLoadingTag, "field 'llLoadingTag'", LinearLayout.class);
    target.lvRegion = Utils.findRequiredViewAsType(source, R.id.lvRegion, "field 'lvRegion'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.imgEmpty = null;
    target.llLoadingTag = null;
    target.lvRegion = null;
  }
}

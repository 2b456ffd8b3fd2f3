/*
 * ButterKnife binding for ServiceStationActivity: the constructor looks up the four @BindView
 * views by id and stores them in the activity's fields, and unbind clears those fields and the
 * stored target again.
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

public class ServiceStationActivity_ViewBinding implements Unbinder {
  private ServiceStationActivity target;

  @UiThread
  public ServiceStationActivity_ViewBinding(ServiceStationActivity target) {
    // Without an explicit root view, the views are searched for in the activity window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceStationActivity_ViewBinding(ServiceStationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view has another type,
    // and names the field in its message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    target.llLoadingTag = Utils.findRequiredViewAsType(source, R.id.llLoadingTag, "field 'llLoadingTag'", LinearLayout.class);
    target.lvServiceStation = Utils.findRequiredViewAsType(source, R.id.lvServiceStation, "field 'lvServiceStation'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceStationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.imgEmpty = null;
    target.llLoadingTag = null;
    target.lvServiceStation = null;
  }
}

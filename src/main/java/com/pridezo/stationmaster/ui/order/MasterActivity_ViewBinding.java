/*
 * Connects the views of MasterActivity's layout to its annotated fields and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument
 * constructor searches any given root. Each lookup uses findRequiredViewAsType, which fails if the
 * id is missing or the view has a different type, and names the field in the message. unbind nulls
 * every bound field and the stored target.
 */
package com.pridezo.stationmaster.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;
import com.pridezo.widgets.ListViewForScrollView;

import in.srain.cube.views.ptr.loadingview.NestedScrollViewFinal;

public class MasterActivity_ViewBinding implements Unbinder {
  private MasterActivity target;

  @UiThread
  public MasterActivity_ViewBinding(MasterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterActivity_ViewBinding(MasterActivity target, View source) {
    this.target = target;

    // The source view must contain every id below with the stated view type, or binding stops at
    // the first mismatch.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    target.llOptionalMaster = Utils.findRequiredViewAsType(source, R.id.llOptionalMaster, "field 'llOptionalMaster'", LinearLayout.class);
    target.lvOptionalMaster = Utils.findRequiredViewAsType(source, R.id.lvOptionalMaster, "field 'lvOptionalMaster'", ListViewForScrollView.class);
    target.tvEmptyOptionalMaster = Utils.findRequiredViewAsType(source, R.id.tvEmptyOptionalMaster, "field 'tvEmptyOptionalMaster'", TextView.class);
    target.llNotOptionalMaster = Utils.findRequiredViewAsType(source, R.id.llNotOptionalMaster, "field 'llNotOptionalMaster'", LinearLayout.class);
    target.lvNotOptionalMaster = Utils.findRequiredViewAsType(source, R.id.lvNotOptionalMaster, "field 'lvNotOptionalMaster'", ListViewForScrollView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollViewFinal.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterActivity target = this.target;
    // A second unbind finds target already null and throws, so clearing happens at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so a repeated call is caught by the check above.
    this.target = null;

    target.etSearch = null;
    target.imgEmpty = null;
    target.llOptionalMaster = null;
    target.lvOptionalMaster = null;
    target.tvEmptyOptionalMaster = null;
    target.llNotOptionalMaster = null;
    target.lvNotOptionalMaster = null;
    target.scrollView = null;
  }
}

/*
 * Binds ManageFrag's tvTitle and imgbtnBack from the fragment's view. Unlike the Activity bindings
 * it has no decor-view constructor, so the caller must pass the inflated root. unbind clears both
 * fields and throws on a second call.
 */
package com.pridezo.stationmaster.ui.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;

public class ManageFrag_ViewBinding implements Unbinder {
  private ManageFrag target;

  @UiThread
  public ManageFrag_ViewBinding(ManageFrag target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgbtnBack = null;
  }
}

/*
 * Ties BookTimeActivity's four annotated view fields to their views by id and clears them on
 * unbind. The activity's view fields hold real views only between these two steps.
 */
package com.pridezo.stationmaster.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;

public class BookTimeActivity_ViewBinding implements Unbinder {
  private BookTimeActivity target;

  @UiThread
  public BookTimeActivity_ViewBinding(BookTimeActivity target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookTimeActivity_ViewBinding(BookTimeActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched view class fails the lookup immediately, naming the field in
    // the message.
    target.tvBack = Utils
        .findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.ibRight = Utils
        .findRequiredViewAsType(source, R.id.ibRight, "field 'ibRight'", ImageButton.class);
    target.gvTime = Utils
        .findRequiredViewAsType(source, R.id.gvTime, "field 'gvTime'", GridView.class);
    target.llLoadingTag = Utils
        .findRequiredViewAsType(source, R.id.llLoadingTag, "field 'llLoadingTag'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookTimeActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields are nulled, which makes a repeated call detectable.
    this.target = null;

    target.tvBack = null;
    target.ibRight = null;
    target.gvTime = null;
    target.llLoadingTag = null;
  }
}

/*
 * Connects BookTime4Activity's five annotated view fields to the views with matching ids and sets
 * them back to null on unbind, so these bindings must exist before the activity touches those
 * fields.
 */
package com.pridezo.stationmaster.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;

public class BookTime4Activity_ViewBinding implements Unbinder {
  private BookTime4Activity target;

  @UiThread
  public BookTime4Activity_ViewBinding(BookTime4Activity target) {
    // With no root given, the lookup starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookTime4Activity_ViewBinding(BookTime4Activity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class fails at once, with the
    // quoted field name in the message.
    target.tvBack = Utils
        .findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.ibRight = Utils
        .findRequiredViewAsType(source, R.id.ibRight, "field 'ibRight'", ImageButton.class);
    target.lvBookTime = Utils
        .findRequiredViewAsType(source, R.id.lvBookTime, "field 'lvBookTime'", ListView.class);
    target.scrollView = Utils
        .findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvLookOver = Utils
        .findRequiredViewAsType(source, R.id.tvLookOver, "field 'tvLookOver'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookTime4Activity target = this.target;
    // Unbinding works only once, and a second call throws because target was cleared by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields so that any repeat call is detected by the null
    // check above.
    this.target = null;

    target.tvBack = null;
    target.ibRight = null;
    target.lvBookTime = null;
    target.scrollView = null;
    target.tvLookOver = null;
  }
}

/*
 * Finds the feedback screen's scroll view, type grid, description field, photo grid and submit
 * button under the given root and assigns them to the activity's fields; unbind clears all of
 * them.
 */
package com.pridezo.stationmaster.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;
import com.pridezo.widgets.GridViewForScrollView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The activity form searches from the window's decor view, which covers the full content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so the layout and
    // the field types must stay in step.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.gvFeedbackType = Utils.findRequiredViewAsType(source, R.id.gvFeedbackType, "field 'gvFeedbackType'", GridViewForScrollView.class);
    target.edDescription = Utils.findRequiredViewAsType(source, R.id.edDescription, "field 'edDescription'", EditText.class);
    target.gvAddPhoto = Utils.findRequiredViewAsType(source, R.id.gvAddPhoto, "field 'gvAddPhoto'", GridViewForScrollView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollview = null;
    target.gvFeedbackType = null;
    target.edDescription = null;
    target.gvAddPhoto = null;
    target.btnSubmit = null;
  }
}

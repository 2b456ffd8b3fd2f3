/*
 * Fills AbstractWebViewActivity's imgbtnBack and mWebView from a root view.
 * Utils.findRequiredViewAsType throws if either id is absent or has the wrong type. unbind clears
 * both fields once and throws if it is called again.
 */
package com.pridezo.base.html;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.R;

public class AbstractWebViewActivity_ViewBinding implements Unbinder {
  private AbstractWebViewActivity target;

  @UiThread
  public AbstractWebViewActivity_ViewBinding(AbstractWebViewActivity target) {
    // The one-argument form searches from the window's decor view, so both ids are found anywhere
    // in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbstractWebViewActivity_ViewBinding(AbstractWebViewActivity target, View source) {
    this.target = target;

    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtnBack = null;
    target.mWebView = null;
  }
}

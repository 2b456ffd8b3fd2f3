/*
 * Fills CauseActivity's three view fields from the inflated view tree and clears them again on
 * unbind. findRequiredViewAsType throws when an id is missing from the layout or has the wrong
 * view type, so a layout change that drops one of these ids fails at bind time rather than later.
 */
package com.pridezo.stationmaster.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.stationmaster.R;

public class CauseActivity_ViewBinding implements Unbinder {
    private CauseActivity target;

    @UiThread
    public CauseActivity_ViewBinding(CauseActivity target) {
        // Looks views up in the window's decor view, so it must run after the content view has
        // been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CauseActivity_ViewBinding(CauseActivity target, View source) {
        this.target = target;

        target.rlLoadingTag = Utils.findRequiredViewAsType(source, R.id.rlLoadingTag, "field 'rlLoadingTag'", RelativeLayout.class);
        target.lvCause = Utils.findRequiredViewAsType(source, R.id.lvCause, "field 'lvCause'", ListView.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CauseActivity target = this.target;
        // Unbinding works once; target is nulled next, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlLoadingTag = null;
        target.lvCause = null;
        target.btnOk = null;
    }
}

/*
 * Fills CompanyActivity's four view fields from the inflated view tree and sets them back to null
 * on unbind. findRequiredViewAsType throws when an id is missing from the layout or has the wrong
 * view type, so any layout change to these ids shows up when the activity binds its views. The
 * field order here has no effect, because each lookup is independent.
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

public class CompanyActivity_ViewBinding implements Unbinder {
    private CompanyActivity target;

    @UiThread
    public CompanyActivity_ViewBinding(CompanyActivity target) {
        // Views are searched in the window's decor view, so this must run after the activity has
        // set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyActivity_ViewBinding(CompanyActivity target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
        target.llLoadingTag = Utils.findRequiredViewAsType(source, R.id.llLoadingTag, "field 'llLoadingTag'", LinearLayout.class);
        target.lvCompany = Utils.findRequiredViewAsType(source, R.id.lvCompany, "field 'lvCompany'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyActivity target = this.target;
        // Only the first unbind succeeds; target is cleared right after, so a repeated call throws
        // instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.imgEmpty = null;
        target.llLoadingTag = null;
        target.lvCompany = null;
    }
}

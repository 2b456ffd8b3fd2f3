/*
 * Management tab fragment that inflates frag_manage, sets the title bar text to 管理 and hides the
 * title bar's back button when its views are initialised.
 */
package com.pridezo.stationmaster.ui.manage;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.base.BaseFragment;
import com.pridezo.stationmaster.R;

/**
 * Describe:管理
 */

public class ManageFrag extends BaseFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("管理");
        imgbtnBack.setVisibility(View.GONE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_manage;
    }

}

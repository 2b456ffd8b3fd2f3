/*
 * A web page screen set up from its launch Bundle. initByBundle reads a URL, a work order number
 * and a share flag, and getLoadUrl and getWorkOrderNo hand the first two to the parent class. The
 * share flag decides in initViewsAndEvents whether the right button shows. onClick either goes
 * back through backByUrl or shares the URL as plain text.
 */
package com.pridezo.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.pridezo.R;
import com.pridezo.base.html.AbstractWebViewActivity;
import com.pridezo.utils.TLog;

public class BaseWebActivity extends AbstractWebViewActivity {
    @BindView(R.id.imgbtnRight)
    ImageButton imgbtnRight;
    /**
     * Only the exact string "1" shows the share button; a missing value becomes "".
     */
    private String isShowShare;
    private String url;

    /**
     * Left null when absent from the Bundle, unlike the other two fields.
     */
    private String workOrderNo;

    @Override
    protected void initByBundle(Bundle bundle) {
        isShowShare = bundle.getString("showShare");
        url = bundle.getString("url");
        workOrderNo = bundle.getString("workOrderNo");
        if (isShowShare == null) {
            isShowShare = "";
        }
        if (url == null) {
            // Null becomes "", so getLoadUrl never returns null here.
            url = "";
        }
    }

    @Override
    protected void initViewsAndEvents() {
        TLog.i("url--" + url + "   isShowShare---" + isShowShare);
        if ("1".equals(isShowShare)) {
            imgbtnRight.setImageResource(R.mipmap.share);
            imgbtnRight.setVisibility(View.VISIBLE);
            // Taps go to onClick below, which tells the two buttons apart by identity.
            imgbtnRight.setOnClickListener(this);
        } else {
            imgbtnRight.setVisibility(View.GONE);
        }

    }

    @Override
    protected View getLoadingTargetView() {
        // This screen has no view for the loading, error and empty states.
        return null;
    }

    @Override
    protected String getLoadUrl() {
        return url;
    }

    @Override
    protected String getWorkOrderNo() {
        return workOrderNo;
    }

    @Override
    public void onClick(View v) {
        if (v == imgbtnBack) {
            // imgbtnBack is a field of the parent class; backByUrl carries out its back step.
            backByUrl();
        } else if (v == imgbtnRight) {
            // 分享当前页面的地址
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, url);
            // The chooser, titled "分享", lets the user pick the app that receives the URL text.
            startActivity(Intent.createChooser(intent, "分享"));
        }
    }
}

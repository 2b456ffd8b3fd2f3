/*
 * Base web screen: after BaseActivity's onCreate binds the views, it enables JavaScript and DOM
 * storage, keeps navigation inside the WebView, copies each page title to the title bar, and loads
 * the subclass's address. The back key steps back through WebView history before closing the
 * screen.
 */
package com.pridezo.base.html;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import butterknife.BindView;

import com.pridezo.R;
import com.pridezo.base.BaseActivity;

/**
 * 网页Activity基类，加载getLoadUrl()，有工单号时以workOrderNo参数附在地址后
 */
public abstract class AbstractWebViewActivity extends BaseActivity {

    @BindView(R.id.imgbtnBack)
    protected ImageButton imgbtnBack;
    @BindView(R.id.webView)
    protected WebView mWebView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run first: it sets the layout and binds mWebView, and it also calls
        // initViewsAndEvents, which therefore runs before the settings below exist.
        super.onCreate(savedInstanceState);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // 链接在当前WebView中打开
        mWebView.setWebViewClient(new WebViewClient());
        // 网页标题显示在标题栏
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitleString(title);
            }
        });
        String url = getLoadUrl();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(getWorkOrderNo())) {
            url = Uri.parse(url).buildUpon().appendQueryParameter("workOrderNo", getWorkOrderNo()).build().toString();
        }
        mWebView.loadUrl(url);
    }

    /**
     * 网页地址
     */
    protected abstract String getLoadUrl();

    /**
     * 工单号，没有时为null
     */
    protected String getWorkOrderNo() {
        return null;
    }

    /**
     * 网页能后退时后退，否则关闭页面
     */
    protected void backByUrl() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        backByUrl();
    }
}

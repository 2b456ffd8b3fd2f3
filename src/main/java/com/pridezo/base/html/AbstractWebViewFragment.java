/*
 * Base web tab: onCreateView finds R.id.webView in the view that BaseFragment inflates from
 * frag_web, and initViewsAndEvents configures the WebView and loads getLoadUrl. Visibility changes
 * tell a BackHandledInterface host which fragment should get the back key first.
 */
package com.pridezo.base.html;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pridezo.R;
import com.pridezo.base.BaseFragment;

/**
 * 网页Fragment基类
 */
public abstract class AbstractWebViewFragment extends BaseFragment {

    protected WebView mWebView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint can arrive before the fragment is attached, when getActivity is null and the
        // instanceof check skips the host update; becoming hidden sets the host's selection to
        // null.
        super.setUserVisibleHint(isVisibleToUser);
        // 页面可见时返回键先交给网页处理
        if (getActivity() instanceof BackHandledInterface) {
            ((BackHandledInterface) getActivity()).setSelectedFragment(isVisibleToUser ? this : null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // mWebView is null until this line runs, so any earlier use of it fails.
        mWebView = view.findViewById(R.id.webView);
        return view;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViewsAndEvents() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // 链接在当前WebView中打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getLoadUrl());
    }

    /**
     * 网页地址
     */
    protected abstract String getLoadUrl();

    /**
     * 返回键：网页能后退时后退
     *
     * @return 是否已处理
     */
    public abstract boolean onBackPressed();
}

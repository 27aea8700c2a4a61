/*
 * Builds, once per instance, the container that AgentWeb places its web view in: a
 * TwinklingRefreshLayout inflated from a layout file and switched to pure scroll mode, with the
 * WebView inside it. AgentWeb reads both objects through the IWebLayout getters, which return the
 * same instances on every call.
 */
package com.valmevio.notes.weiget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.valmevio.notes.R;

import com.just.agentweb.IWebLayout;

/**
 * 每次把WebView拿出来用的布局
 */
public class WebLayout implements IWebLayout {
    private Activity mActivity;
    private final TwinklingRefreshLayout mTwinklingRefreshLayout;
    private WebView mWebView = null;

    public WebLayout(Activity activity) {
        this.mActivity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The layout is inflated without a parent, so the returned root is attached wherever the
        // caller places it.
        mTwinklingRefreshLayout = (TwinklingRefreshLayout) inflater.inflate(R.layout.fragment_twk_web, null);
        mTwinklingRefreshLayout.setPureScrollModeOn();
        mWebView = (WebView) mTwinklingRefreshLayout.findViewById(R.id.webView);
    }

    @Override
    public ViewGroup getLayout() {
        return mTwinklingRefreshLayout;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }
}

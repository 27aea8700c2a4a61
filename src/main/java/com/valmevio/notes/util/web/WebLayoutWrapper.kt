/*
 * Places a given WebView inside a FrameLayout and returns both through IWebLayout, so AgentWeb can
 * use this frame as the web view's container.
 */
package com.valmevio.notes.util.web

import android.content.Context
import android.webkit.WebView
import android.widget.FrameLayout
import com.just.agentweb.IWebLayout

class WebLayoutWrapper(context: Context, webView: WebView): FrameLayout(context),
    IWebLayout<WebView, WebLayoutWrapper> {
    private val mWebView = webView
    init {
        // The WebView is added once at construction, sized to fill the frame in both directions.
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT))
    }
    override fun getWebView(): WebView {
        return mWebView
    }

    override fun getLayout(): WebLayoutWrapper {
        return this
    }
}

// Stand-in of AgentWeb for this build, handing on to android.webkit.WebView.
package com.just.agentweb;

import android.webkit.WebView;

/** Gives out the WebView that AgentWeb put into its parent. */
public final class WebCreator {
    private final WebView webView;

    WebCreator(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}

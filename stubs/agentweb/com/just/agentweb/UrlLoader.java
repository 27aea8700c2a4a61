// Stand-in of AgentWeb for this build, handing on to android.webkit.WebView.
package com.just.agentweb;

import android.webkit.WebView;

import java.util.Map;

/** Loads urls into the WebView; a null url is skipped. */
public final class UrlLoader {
    private final WebView webView;

    UrlLoader(WebView webView) {
        this.webView = webView;
    }

    public void loadUrl(String url) {
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    public void loadUrl(String url, Map<String, String> headers) {
        if (url == null) {
            return;
        }
        if (headers == null) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, headers);
        }
    }
}

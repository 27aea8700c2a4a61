// Stand-in of AgentWeb for this build, handing on to android.webkit.WebView.
package com.just.agentweb;

import android.webkit.WebView;

/** Exposes Java objects to the page through WebView.addJavascriptInterface. */
public final class JsInterfaceHolder {
    private final WebView webView;

    JsInterfaceHolder(WebView webView) {
        this.webView = webView;
    }

    /** Makes {@code object} reachable from the page's JavaScript as {@code window.<name>}. */
    public JsInterfaceHolder addJavaObject(String name, Object object) {
        webView.addJavascriptInterface(object, name);
        return this;
    }
}

// Stand-in of AgentWeb for this build, handing on to android.webkit.WebView.
package com.just.agentweb;

/** The WebViewClient the app extends; every callback is android.webkit.WebViewClient's. */
public class WebViewClient extends android.webkit.WebViewClient {
}

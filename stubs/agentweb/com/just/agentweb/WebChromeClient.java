// Stand-in of AgentWeb for this build, handing on to android.webkit.WebView.
package com.just.agentweb;

/** The WebChromeClient the app extends; every callback is android.webkit.WebChromeClient's. */
public class WebChromeClient extends android.webkit.WebChromeClient {
}

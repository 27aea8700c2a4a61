// Stand-in of AgentWeb for this build, handing on to android.webkit.WebView.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/** Supplies the WebView to use and the layout that holds it; the layout goes into the AgentWeb parent. */
public interface IWebLayout<T extends WebView, V extends ViewGroup> {
    V getLayout();

    T getWebView();
}

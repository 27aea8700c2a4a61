/*
 * Stand-in for html2bitmap's Html2BitmapConfigurator (com.izettle:html2bitmap, not served): lets the
 * caller set up the WebView before the page is drawn.
 */
package com.izettle.html2bitmap;

import android.webkit.WebView;

public class Html2BitmapConfigurator {
    public void configureWebView(WebView webview) {
    }
}

/*
 * Stand-in for html2bitmap's WebViewContent (com.izettle:html2bitmap, not served): the page to draw.
 */
package com.izettle.html2bitmap.content;

import java.net.URL;

public class WebViewContent {
    final String url;

    private WebViewContent(String url) {
        this.url = url;
    }

    public static WebViewContent url(URL url) {
        return new WebViewContent(url.toString());
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Extends AgentWeb's WebViewClient to log each page start without calling the superclass's
 * onPageStarted, and leaves URL overriding to the superclass.
 */
package com.valmevio.notes.web

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.just.agentweb.WebViewClient
import app.webbridge.AppLog

class PageStartLogClient : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        AppLog.i("Info", "BaseWebActivity onPageStarted")
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return super.shouldOverrideUrlLoading(view, request)
    }
}

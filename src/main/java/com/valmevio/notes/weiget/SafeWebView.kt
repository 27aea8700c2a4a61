package com.valmevio.notes.weiget

import android.content.Context
import android.webkit.WebView
import app.webbridge.AppLog

/**
 * WebView that records whether destroy has been called, so callers can check isDestroyed before
 * using it.
 */
class SafeWebView(context: Context) : WebView(context) {
    var isDestroyed = false
        private set
    private val TAG = "ZT5-SafeWebView"

    override fun destroy() {
        // Set before the superclass call, so the flag already reads true while destroy runs.
        isDestroyed = true
        super.destroy()
        AppLog.e(TAG,"destroy")
    }

}

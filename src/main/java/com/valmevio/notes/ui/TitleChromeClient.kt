/*
 * Chrome client whose title callback only defers to the default handling.
 */
package com.valmevio.notes.ui

import android.webkit.WebView
import com.just.agentweb.WebChromeClient

class TitleChromeClient : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
    }
}

/*
 * Chrome client that logs each page console message with its line and source under its own tag,
 * and otherwise keeps the default behaviour.
 */
package com.valmevio.notes.ui

import android.webkit.ConsoleMessage
import android.webkit.WebView
import com.just.agentweb.WebChromeClient
import app.webbridge.AppLog

class ConsoleLogWebViewChromeClient: WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        AppLog.d(
            "ZT5-WebView",
            "=======onConsoleMessage:" +
                    consoleMessage?.message() +
                    " (Line " +
                    consoleMessage?.lineNumber() +
                    " of " +
                    consoleMessage?.sourceId() +
                    ")"
        )
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }

}

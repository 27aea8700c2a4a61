/*
 * Logs each JavaScript console message from the page under a fixed tag, then returns the library's
 * default result.
 */
package com.valmevio.notes.ui

import android.webkit.ConsoleMessage
import com.just.agentweb.WebChromeClient
import app.webbridge.AppLog

class ConsoleLogChromeClient: WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        // The safe calls mean a null message logs the text null in each slot instead of throwing.
        AppLog.d(
            "ZT5-AgentWeb",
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
}

/*
 * Chrome client whose title callback only defers to AgentWeb's default behaviour.
 */
package com.valmevio.notes.ui

import android.webkit.WebView
import com.just.agentweb.WebChromeClient

class NoteShare2WebChromeClient : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
    }
}

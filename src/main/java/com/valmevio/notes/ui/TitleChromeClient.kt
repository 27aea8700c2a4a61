package com.valmevio.notes.ui

import android.webkit.WebView
import com.just.agentweb.WebChromeClient as q1_2

class TitleChromeClient : q1_2() {
    /**
     * Only delegates, so titles are handled as in the superclass.
     */
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
    }
}

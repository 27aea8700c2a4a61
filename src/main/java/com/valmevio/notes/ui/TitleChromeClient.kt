package com.valmevio.notes.ui

import android.webkit.WebView
import pd.q1_2

class TitleChromeClient : q1_2() {
    /**
     * Only delegates, so titles are handled as in the superclass.
     */
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
    }
}

/*
 * Listens to a dialog about text taken from the clipboard. The clipboard is always cleared first.
 * Agreeing opens the url in NoteSharelActivity, and declining puts the original text back.
 */
package com.valmevio.notes.ui

import com.valmevio.notes.weiget.dialog.CommonDialog
import app.webbridge.ClipboardUtil
import app.webbridge.WebUtil

class ClipboardDialogListener(
    private val activity: HomeV3Activity,
    private val url: String,
    private val text: String
) : CommonDialog.DialogListener {
    override fun onButtonClicked(isAgree: Boolean) {
        ClipboardUtil.clearClipboard(activity)
        if (isAgree) {
            //这里使用 url
            var dealUrl = WebUtil.addUrlParameter(url, "inApp=true")
            NoteSharelActivity.start(activity, dealUrl)
        } else {
            //这里重新设置到剪贴板
            ClipboardUtil.copyToClipboard(activity, text)
        }
    }

}

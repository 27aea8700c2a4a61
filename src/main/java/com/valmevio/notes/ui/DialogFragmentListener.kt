/*
 * Callback fired when a dialog closes, with a send flag and text.
 */
package com.valmevio.notes.ui

interface DialogFragmentListener {
    fun onDismiss(isSend: Boolean, text: String)
}

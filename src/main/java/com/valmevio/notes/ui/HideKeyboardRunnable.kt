/*
 * Runnable that hides the soft keyboard for the chat activity when run.
 */
package com.valmevio.notes.ui

import app.webbridge.KeyboardUtils

class HideKeyboardRunnable(
    private val activity: ChatWebActivity
) : Runnable {
    override fun run() {
        KeyboardUtils.hideKeyboard(activity)
    }
}

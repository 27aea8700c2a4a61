/*
 * Takes the expand dialog's result and puts the text in etInput with the cursor at the end and
 * focus; on send it clicks ivTalk.
 */
package com.valmevio.notes.ui

class ExpandDialogResultListener(
    private val fragment: EmotionMainIOS2NewFragment
) : DialogFragmentListener {

    override fun onDismiss(isSend: Boolean, tx: String) {
        fragment.binding.etInput.also {
            it.setText(tx)
            it.setSelection(tx.length)
            it.requestFocus()
        }
        if (isSend) {
            fragment.binding.ivTalk.performClick()
        }
    }
}

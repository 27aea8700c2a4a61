/*
 * Confirm-dialog listener for deleting a note: agreeing sends a DeleteNote intent with the
 * activity's status, note id and uuid to the view model, and the dialog is dismissed on either
 * button.
 */
package com.valmevio.notes.ui

import com.valmevio.notes.weiget.dialog.CommonDialog
import app.intent.NoteIntent3

class ShowMoreDialogListener(
    private val activity: NoteDetailPreloadV2Activity,
    private val noteId: Int?,
    private val uuid: String?,
    private val dialog: CommonDialog
) : CommonDialog.DialogListener {

    override fun onButtonClicked(isAgree: Boolean) {
        if (isAgree) {
            // 删除笔记
            activity.viewModel.sendUiIntent(
                NoteIntent3.DeleteNote(activity.status, noteId, uuid)
            )
        }

        dialog.dismiss()
    }
}

/*
 * Listens to the delete confirmation for one note. On agreement it tracks the click and sends a
 * DeleteNote intent to the home view model. The dialog is dismissed for either button.
 */
package com.valmevio.notes.ui

import app.intent.NoteIntent2
import com.valmevio.notes.bean.notes.NotesDto
import com.valmevio.notes.weiget.dialog.CommonDialog
import tracking.HomeEventTracker

class DeleteDialogListener(
    private val bean: NotesDto,
    private val activity: HomeV3Activity,
    private val dialog: CommonDialog
) : CommonDialog.DialogListener {

    /**
     * The delete intent sends status, noteId and sourceId as uuid. Tracking also uses
     * sourceId.
     */
    override fun onButtonClicked(isAgree: Boolean) {
        if (isAgree) {
            HomeEventTracker.trackHomeDeleteClick(bean.sourceId)
            activity.viewModel.sendUiIntent(
                NoteIntent2.DeleteNote(
                    status = bean.status,
                    noteId = bean.noteId,
                    uuid = bean.sourceId
                )
            )
        }
        // Runs for both buttons, so cancelling also closes the dialog.
        dialog.dismiss()
    }

}

/*
 * Collects a NoteUiState flow and forwards five state types to NoteDetailPreloadV2Activity,
 * passing their fields unchanged. Any other state is ignored through the else branch.
 */
package com.valmevio.notes.ui

import kotlinx.coroutines.flow.FlowCollector
import app.ui.state.NoteUiState

internal class ObserveStateCollector(
    private val activity: NoteDetailPreloadV2Activity
) : FlowCollector<NoteUiState> {

    override suspend fun emit(value: NoteUiState) {
        // showNoteDetail gets only the success flag and bean, unlike the home collector, which
        // also passes an id.
        when (value) {
            is NoteUiState.ShowDeleteNote -> activity.showDeleteNote(
                value.isSuccess, value.status, value.noteId, value.uuid
            )
            is NoteUiState.ShowNoteDetail -> activity.showNoteDetail(value.isSuccess, value.bean)
            is NoteUiState.ShowExportNote -> activity.shareExportNote(
                value.isSuccess, value.file, value.msg
            )
            is NoteUiState.ShowShareNoteV2 -> activity.showShareNote(
                value.isSuccess, value.bean, value.msg
            )
            is NoteUiState.ShowDownloadFile -> activity.showDownloadFile(
                value.isSuccess, value.filePath, value.filename, value.msg
            )
            else -> {}
        }
    }
}

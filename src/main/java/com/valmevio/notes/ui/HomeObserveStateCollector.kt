/*
 * Collects the home UiState2 flow and routes each state to the matching HomeV3Activity method,
 * passing its fields unchanged. Because emit runs in the collecting coroutine, the activity
 * methods run one at a time in the order the states arrive. ShowUpdateNote and any state not
 * listed do nothing. Image and text analysis share showAnalysisResult.
 */
package com.valmevio.notes.ui

import app.ui.state.UiState2
import kotlinx.coroutines.flow.FlowCollector

/**
 * 观察 view model 的状态流
 */
class HomeObserveStateCollector(
    private val activity: HomeV3Activity
) : FlowCollector<UiState2> {

    override suspend fun emit(value: UiState2) {
        // The else branch lets new UiState2 subclasses compile, but they are dropped silently
        // until a branch is added here.
        when(value) {
            is UiState2.Toast2 -> {
                activity.showToast(value.message)
            }
            is UiState2.ShowUserInfo -> {
                activity.showUserInfo(value.isSuccess, value.msg)
            }
            is UiState2.ShowNoteDetail -> {
                activity.showNoteDetail(value.isSuccess, value.id, value.bean)
            }
            is UiState2.ShowDeleteNote -> {
                activity.showDeleteNote(value.isSuccess, value.status, value.noteId, value.uuid)
            }
            is UiState2.ShowNoteList -> {
                // The network list carries a success flag, noteId and bean, while ShowNoteListByDb
                // below passes only the list.
                activity.showNoteList(value.isSuccess, value.noteId, value.bean)
            }
            is UiState2.ShowUpdateNote -> {
            }
            is UiState2.ShowImageAnalysis -> {
                // Both analysis states pass nodeId; the activity cannot tell from the arguments
                // whether the result came from an image or a text.
                activity.showAnalysisResult(value.isSuccess, value.nodeId, value.bean)
            }
            is UiState2.ShowTextAnalysis -> {
                activity.showAnalysisResult(value.isSuccess, value.nodeId, value.bean)
            }
            is UiState2.ShowCompressImage -> {
                activity.showCompressImage(value.bean, value.type)
            }
            is UiState2.ShowCreateShareImage -> {
                activity.showCreateShareImage(value.isSuccess, value.filePath)
            }
            is UiState2.ShowH5ZipVersion -> {
                activity.showH5ZipVersion(value.versionInfo)
            }
            is UiState2.ShowFileAnalysisStream -> {
                activity.showFileAnalysisStream(value.noteId, value.bean)
            }
            is UiState2.ShowFileAnalysisFail -> {
                activity.showFileAnalysisFail(value.noteId)
            }
            is UiState2.ShowFileAnalysisStreamComplete -> {
                activity.showFilenalysisStreamComplete(value.noteId)
            }
            is UiState2.ShowNoteListByDb -> {
                activity.showNoteListByDb(value.list)
            }
            is UiState2.ShowStartAnalysis -> {
                activity.showStartAnalysis(value.taskId)
            }
            is UiState2.ShowWelcomeMessage -> {
                activity.showWelcomeMessage(value.content)
            }
            is UiState2.ShowTodoList -> {
                activity.showTodoList(value.list)
            }
            is UiState2.ShowPrivateMessageUnRead  -> {
                activity.showPrivateMessageUnRead(value.unread)
            }
            is UiState2.ShowDeviceAndUserInfo-> {
                // Only the state type matters here; no fields are passed to the activity.
                activity.showDeviceAndUserInfo()
            }
            else -> {}
        }
    }
}

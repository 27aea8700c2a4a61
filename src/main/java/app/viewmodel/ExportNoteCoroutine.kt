/*
 * Exports a note through the repository into saveDir under saveFileName. It then emits one
 * ShowExportNote event with the success flag, the result data and the message, using an empty
 * string when the message is null.
 */
package app.viewmodel

import app.ui.state.NoteUiState
import java.io.File

//导出笔记
suspend fun NoteIntentViewModel.ExportNoteCoroutine(
    noteId: Int,
    title: String,
    content: String,
    contentType: String,
    saveDir: File, // 保存目录
    saveFileName: String,  // 自定义文件名
) {
    val result = repository.exportNote(noteId, title, content, contentType, saveDir, saveFileName)
    sendShareFlow(NoteUiState.ShowExportNote(
        result.isSuccess(),
        result.data,
        result.msg ?: ""
    ))
}

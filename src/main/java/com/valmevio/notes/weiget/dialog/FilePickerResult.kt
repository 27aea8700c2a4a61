/*
 * The outcome of a file pick: a file with its VideoInfo, an error message, or cancellation.
 */
package com.valmevio.notes.weiget.dialog

import java.io.File

sealed class FilePickerResult {
    data class Success(val file: File, val videoInfo: VideoInfo) : FilePickerResult()
    data class Error(val message: String) : FilePickerResult()
    object Cancelled : FilePickerResult()
}

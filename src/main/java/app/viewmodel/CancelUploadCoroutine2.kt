/*
 * Cancels the repository upload for one file path and sends no UI state afterwards.
 */
package app.viewmodel

import kotlinx.coroutines.coroutineScope

class CancelUploadCoroutine2(
    private val viewModel: VoiceChatViewModel,
    private val filePath: String
) {
    suspend fun run() = coroutineScope {
        viewModel.repository.cancelUpload(filePath)
    }
}

/*
 * Hands upload cancellation to the voice chat view model's repository.
 */
package app.viewmodel

class CancelAllUploadsCoroutine(private val viewModel: VoiceChatViewModel) {
    suspend fun execute() {
        viewModel.run {
            repository.cancelAllUploads()
        }
    }
}

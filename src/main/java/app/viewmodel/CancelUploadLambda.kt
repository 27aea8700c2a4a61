package app.viewmodel

class CancelUploadLambda(
    private val viewModel: ChatViewModel,
    private val uploadId: String
) {
    suspend operator fun invoke() {
        // No UI state is sent after cancelling.
        viewModel.repository.cancelUpload(uploadId)
    }
}

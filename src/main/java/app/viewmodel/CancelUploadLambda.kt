package app.viewmodel

class CancelUploadLambda(
    private val viewModel: IdentifyPicAnalysisViewModel,
    private val uploadId: String
) {
    suspend operator fun invoke() {
        // No UI state is sent after cancelling.
        viewModel.repository.cancelUpload(uploadId)
    }
}

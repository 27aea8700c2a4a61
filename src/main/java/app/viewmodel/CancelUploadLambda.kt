/*
 * Cancels the upload of the file at filePath through the chat view model's repository.
 */
package app.viewmodel

class CancelUploadLambda(
    private val viewModel: ChatViewModel,
    private val filePath: String
) {
    suspend operator fun invoke() {
        viewModel.repository.cancelUpload(filePath)
    }
}

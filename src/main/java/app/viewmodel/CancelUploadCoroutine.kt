/*
 * Forwards a cancel request for the upload of the given file path to the repository.
 */
package app.viewmodel

suspend fun cancelUploadCoroutine(viewModel: ChatWebViewModel, filePath: String) {
    viewModel.repository.cancelUpload(filePath)
}

/*
 * Cancels every upload through the chat web view model's repository.
 */
package app.viewmodel

class CancelAllUploadsJob(private val viewModel: ChatWebViewModel) {

    suspend fun  run() {
        viewModel.repository.cancelAllUploads()
    }
}

/*
 * Hands cancellation of the chat view model's uploads to its repository as a suspending call.
 */
package app.viewmodel

/**
 * 取消所有上传任务
 */
suspend fun ChatViewModel.CancelUploadsCoroutine() {
    repository.cancelAllUploads()
}

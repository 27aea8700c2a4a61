/*
 * Fetches the H5 zip version through the view model's repository and logs the response. It then
 * emits the response's data as ShowH5ZipVersion, which carries null when the response is null.
 */
package app.viewmodel

import app.ui.state.UiState
import app.webbridge.AppLog

class H5ZipVersionContinuation(
    private val viewModel: ChatWebViewModel
) {
    suspend fun run() {
        val b = viewModel.repository.getH5ZipVersion()
        AppLog.warn(viewModel.TAG, "getH5ZipVersion:$b")
        viewModel.sendShareFlow(UiState.ShowH5ZipVersion(b?.data))
    }
}

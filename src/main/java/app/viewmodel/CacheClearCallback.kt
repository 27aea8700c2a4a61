/*
 * Listener that turns the outcome of clearing the app cache into a ClearChatCacheResult event,
 * echoing the start time given at construction.
 */
package app.viewmodel

import app.ui.state.MiscUiState
import app.webbridge.FileUtil

class CacheClearCallback(private val viewModel: DeviceViewModel, private val startTime: Long) : FileUtil.CacheClearListener {

    override fun onCacheCleared() {
        viewModel.sendShareFlow(MiscUiState.ClearChatCacheResult(isSuccess = true, time = startTime))
    }

    /**
     * The error message is dropped; only the failure flag and start time are sent.
     */
    override fun onCacheClearFailed(errorMessage: String) {
        viewModel.sendShareFlow(MiscUiState.ClearChatCacheResult(isSuccess = false, time = startTime))
    }

}

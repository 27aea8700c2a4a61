/*
 * Loads the message center list, logs whether it succeeded and emits its data to the UI even when
 * the request failed.
 */
package app.viewmodel

import app.ui.state.MessageUiState
import app.webbridge.AppLog

class MessageCenterListCoroutine(
    private val viewModel: MessageListViewModel
) {
    suspend fun invokeSuspend() {
        val result = viewModel.repository.getMessageCenterList()
        AppLog.info(viewModel.TAG, "getMessageCenterList result:${result.isSuccess()}")
        viewModel.sendShareFlow(MessageUiState.MessageListState(result.data))
    }
}

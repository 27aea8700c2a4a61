/*
 * Fetches the unread private-message count and publishes it as PrivateMessageUnreadShown. The
 * result is logged but not checked, so a reply without data is shown as 0 unread.
 */
package app.viewmodel

import app.ui.state.MiscUiState
import app.webbridge.AppLog

class UnreadMessageJob(
    private val viewModel: DeviceViewModel
) {
    suspend fun run() {
        val result = viewModel.repository.getPrivateMessageUnread()
        AppLog.info(viewModel.tag, "getPrivateMessageUnread result:${result.isSuccess()}")
        viewModel.sendShareFlow(MiscUiState.PrivateMessageUnreadShown(result.data?.unreadMessage ?: 0))
    }
}

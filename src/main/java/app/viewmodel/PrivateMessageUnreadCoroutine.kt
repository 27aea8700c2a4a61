/*
 * Reads the private-message unread count and emits it as MessageUiState.UnreadState.
 */
package app.viewmodel

import app.ui.state.MessageUiState
import app.webbridge.AppLog

internal suspend fun MessageListViewModel.privateMessageUnreadCoroutine() {
    //获取私信未读数
    val result = repository.getPrivateMessageUnread()
    AppLog.info(TAG, "getPrivateMessageUnread result:${result.isSuccess()}")
    // Missing data or unreadMessage yields 0, so a failed call shows no unread messages.
    val messageUnreadNum = result.data?.unreadMessage?:0
    sendShareFlow(MessageUiState.UnreadState(messageUnreadNum))
}

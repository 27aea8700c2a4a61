/*
 * Fetches the unread private message count and emits it as a home state.
 */
package app.viewmodel

import app.ui.state.UiState2
import app.webbridge.AppLog

suspend fun HomeViewModel.unreadMessageJob2() {

    val resultBean = notesRepository.getPrivateMessageUnread()
    AppLog.info(tag, "getPrivateMessageUnread result:" + resultBean.isSuccess())

    // A missing data object or count is emitted as zero, so the UI always receives a number.
    sendShareFlow(UiState2.ShowPrivateMessageUnRead(resultBean.data?.unreadMessage ?: 0))

}

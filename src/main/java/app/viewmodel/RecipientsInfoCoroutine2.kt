/*
 * Fetches recipient info for a token and emits just its data field as RecipientsInfo on the shared
 * flow.
 */
package app.viewmodel

import app.ui.state.RecipientsUiState
import app.webbridge.AppLog

internal suspend fun ScanBindBraceletViewModel.getRecipientsIfo(token: String) {
    val bean = repository.getRecipientsIfo(token)
    AppLog.w(tag, "getRecipientsIfo:$bean")
    sendShareFlow(RecipientsUiState.RecipientsInfo(bean.data))

}

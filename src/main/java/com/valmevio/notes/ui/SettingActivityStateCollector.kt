/*
 * Receives misc UI states from a flow, logs each one as a warning under the activity's tag, and
 * forwards it to the matching display method on the settings activity. States not listed fall to
 * the empty else branch and are ignored.
 */
package com.valmevio.notes.ui

import app.ui.state.MiscUiState
import kotlinx.coroutines.flow.FlowCollector
import app.webbridge.AppLog

internal class SettingActivityStateCollector(
    private val activity: SettingActivity
) : FlowCollector<MiscUiState> {
    override suspend fun emit(value: MiscUiState) {
        AppLog.w(activity.TAG, "uiStateFlow:$value")
        when (value) {
            is MiscUiState.ClearChatCacheResult -> activity.showClearChatCache(value.isSuccess, value.time)
            is MiscUiState.ClearChatHistoryResult -> activity.showClearChatHistory(value.isSuccess)
            is MiscUiState.MiscLoadingState -> activity.showLoading()
            is MiscUiState.MiscToastMessage -> {
                // A toast message also ends any loading shown for MiscLoadingState, so the spinner
                // is hidden once the message appears.
                activity.showToast(value.msg)
                activity.hideLoading()
            }
            is MiscUiState.UploadAvatar -> activity.showUploadAvatar(value.url)
            is MiscUiState.CopyLogResult -> activity.showCopyLog(value.isSuccess)
            is MiscUiState.UserInfoShown -> activity.showUserInfo(value.isSuccess)
            is MiscUiState.PrivateMessageUnreadShown -> activity.showPrivateMessageUnRead(value.unread)
            else -> {}
        }
    }
}

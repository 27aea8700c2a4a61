/*
 * Settings screen UI states: idle, loading, results, or a toast message.
 */
package app.ui.state

import com.valmevio.notes.base.IUiState

sealed class SettingsState: IUiState {
    data object Idle : SettingsState()
    data object Loading : SettingsState()
    /**
     * ShowDeviceId and ShowUserInfoResult have the same shape, a success flag plus a message, told
     * apart only by type.
     */
    data class ShowDeviceId(
        var isSuccess: Boolean,
        var msg: String
    ) : SettingsState()
    data class ShowUserInfoResult(
        var isSuccess: Boolean,
        var msg: String,
    ) : SettingsState()

    data class ShowToast(val msg: String) : SettingsState()
}

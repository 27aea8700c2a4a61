/*
 * Routes settings and device intents to background work. Each handled intent launches a coroutine
 * on the IO dispatcher in viewModelScope, so handleUiIntent returns at once and the work ends when
 * the view model is cleared. Results reach the UI through state that this work sets. Some branches
 * first set a loading state on the caller's thread, so the UI shows progress before the background
 * task starts. Intents not listed here are ignored.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.intent.UserIntent
import app.repository.SettingRepository
import app.ui.state.MiscUiState
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.webbridge.AppLog

class DeviceViewModel : BaseViewModel() {
    val repository: SettingRepository = SettingRepository()

    /**
     * Idle is the state before any intent arrives.
     */
    override fun initUiState(): IUiState = MiscUiState.MiscIdleState

    override fun handleUiIntent(intent: IUiIntent) {
        when (intent) {
            is UserIntent.UploadAvatar -> {
                val filePath = intent.filePath
                // Loading is emitted before the launch, so it comes before any result the upload
                // coroutine sends.
                sendShareFlow(MiscUiState.MiscLoadingState)
                viewModelScope.launch(Dispatchers.IO) {
                    UploadAvatarCoroutine(this@DeviceViewModel, filePath).run()
                }
            }

            is UserIntent.ClearChatHistory -> {
                val token = intent.token
                viewModelScope.launch(Dispatchers.IO) {
                    ClearSettingsChatHistoryJob(token)
                }
            }

            is UserIntent.ClearChatCache -> {
                val time = intent.time
                viewModelScope.launch(Dispatchers.IO) {
                    clearChatCacheCoroutine(this@DeviceViewModel, time)
                }
            }

            is UserIntent.CopyLog -> {
                viewModelScope.launch(Dispatchers.IO) {
                    SettingCopyLogContinuation(this@DeviceViewModel)
                }
            }

            is UserIntent.GetPrivateMessageUnread -> {
                viewModelScope.launch(Dispatchers.IO) {
                    UnreadMessageJob(this@DeviceViewModel).run()
                }
            }

            is UserIntent.GetUserInfo -> {
                val token = intent.token
                // Assigned directly on uiState before launching, so the loading state is in place
                // before the fetch runs.
                uiState.value = MiscUiState.MiscLoadingState
                AppLog.warn(tag, "getUserInfo")
                viewModelScope.launch(Dispatchers.IO) {
                    fetchUserInfo(token)
                }
            }

            is UserIntent.UnbindDevice -> {
                val deviceMac = intent.deviceMac
                // Same order as the user info branch: loading state first, then the background
                // unbind.
                uiState.value = MiscUiState.MiscLoadingState
                AppLog.warn(tag, "unbindDevice: $deviceMac")

                viewModelScope.launch(Dispatchers.IO) {
                    unbindDevice(deviceMac)
                }

            }

            else -> {}
        }
    }
}

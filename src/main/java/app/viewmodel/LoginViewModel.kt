/*
 * Handles two login intents and ignores any other. Each handled intent first sets the settings
 * state to Loading, then runs the matching work on the IO dispatcher in viewModelScope. A token
 * intent goes to welcomeUserInfoCoroutine, and a device-login intent goes to
 * WelcomeDeviceLoginCoroutine. Any other intent leaves the state unchanged.
 */
package app.viewmodel

import app.intent.LoginIntent
import app.repository.UserInfoRepository2
import app.ui.state.SettingsState
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.webbridge.AppLog
import androidx.lifecycle.viewModelScope

class WelcomeViewModel : BaseViewModel() {

    val repository = UserInfoRepository2()
    override fun initUiState(): IUiState {
        return SettingsState.Idle
    }


    override fun handleUiIntent(intent: IUiIntent) {
        if (intent is LoginIntent.GetUserInfoByToken) {
            val token = intent.token
            // Loading is set synchronously before the launch, so observers see it before the
            // background work can publish anything.
            _uiStateFlow.value = SettingsState.Loading
            AppLog.warn(TAG, "getUserInfo")
            viewModelScope.launch(Dispatchers.IO) {
                welcomeUserInfoCoroutine(token)
            }
        } else if (intent is LoginIntent.DeviceLogin) {
            val deviceId = intent.deviceId
            // As with the token branch, Loading is set before the launch, so every handled intent
            // starts from a visible Loading state.
            _uiStateFlow.value = SettingsState.Loading
            AppLog.warn(TAG, "deviceLogin")
            viewModelScope.launch(Dispatchers.IO) {
                WelcomeDeviceLoginCoroutine(this@WelcomeViewModel, deviceId).invokeSuspend()
            }
        }
    }
}

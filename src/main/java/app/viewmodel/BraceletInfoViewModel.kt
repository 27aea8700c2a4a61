package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.intent.BraceletIntent
import app.repository.BraceletInfoRepository
import app.ui.state.BraceletUiState
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.webbridge.AppLog

/**
 * Maps each BraceletIntent to one repository call on the IO dispatcher and posts the result
 * through sendShareFlow. Intents not listed in the when are ignored.
 */
class BraceletInfoViewModel : BaseViewModel() {
    /**
     * Each view model instance creates its own repository.
     */
    val repository = BraceletInfoRepository()

    override fun initUiState(): IUiState {
        return BraceletUiState.BraceletIdle
    }

    /**
     * Every branch sets uiState to BraceletLoading before launching. This class never sets it
     * back, because results go out only through sendShareFlow.
     */
    override fun handleUiIntent(intent: IUiIntent) {
        when (intent) {
            is BraceletIntent.GetDeviceAndUserInfo -> {
                val token = intent.token
                val currentState = uiState
                currentState.value = BraceletUiState.BraceletLoading
                AppLog.w(tag,"getRecipientsIfo")
                // Runs in viewModelScope, so the request is cancelled when the view model is
                // cleared. If the repository call throws, nothing is posted.
                viewModelScope.launch(Dispatchers.IO) {
                     val bean = repository.getRecipientsIfo(token)
                    // Only the payload is forwarded. The status of bean is not checked here.
                    sendShareFlow(BraceletUiState.ShowRecipientsInfoResult(bean.data))
                }
            }

            is BraceletIntent.SaveDeviceAndUserInfo -> {
                val userInfo = intent.userInfo
                val deviceInfo = intent.deviceInfo
                val currentState = uiState
                currentState.value = BraceletUiState.BraceletLoading
                AppLog.w(tag,"saveRecipientsIfo")
                viewModelScope.launch(Dispatchers.IO) {
                     val bean = repository.saveRecipientsIfo(userInfo, deviceInfo)
                    // The whole bean is forwarded, so the receiver has to check success itself.
                    sendShareFlow(BraceletUiState.ShowSaveRecipientsInfoResult(bean))
                }
            }

            is BraceletIntent.UnbindDevice -> {
                val deviceMac = intent.deviceMac
                val currentState = uiState
                currentState.value = BraceletUiState.BraceletLoading
                AppLog.w(tag,"unbindDevice: $deviceMac")
                viewModelScope.launch(Dispatchers.IO) {
                     val bean = repository.unbindDevice(deviceMac)
                    // The success flag and message are forwarded, but the data is not.
                    sendShareFlow(BraceletUiState.ShowUnbindDeviceResult(bean.isSuccess(), bean.msg))
                }
            }

            is BraceletIntent.GetBraceletConfig -> {
                val currentState = uiState
                currentState.value = BraceletUiState.BraceletLoading
                AppLog.w(tag,"getBraceletConfig")
                viewModelScope.launch(Dispatchers.IO) {
                     val bean = repository.getBraceletConfig()
                    sendShareFlow(BraceletUiState.ShowBraceletConfigResult(bean))
                }
            }

            is BraceletIntent.SetCallReminder -> {
                val enable = intent.enable
                val currentState = uiState
                currentState.value = BraceletUiState.BraceletLoading
                AppLog.w(tag,"setCallReminder: $enable")
                viewModelScope.launch(Dispatchers.IO) {
                     val bean = repository.setCallReminder(enable)
                    // Only isSuccess() is sent, not the requested value. A receiver that needs to
                    // know which state was set must keep `enable` itself. The other toggles below
                    // work the same way.
                    sendShareFlow(BraceletUiState.ShowSetCallReminderResult(bean.isSuccess()))
                }
            }

            is BraceletIntent.SetMessageNotification -> {
                val enable = intent.enable
                val currentState = uiState
                currentState.value = BraceletUiState.BraceletLoading
                AppLog.w(tag,"setMessageNotification: $enable")
                viewModelScope.launch(Dispatchers.IO) {
                     val bean = repository.setMessageNotification(enable)
                    sendShareFlow(BraceletUiState.ShowSetMessageNotificationResult(bean.isSuccess()))
                }
            }

            is BraceletIntent.SetSmartReminder -> {
                val enable = intent.enable
                val currentState = uiState
                currentState.value = BraceletUiState.BraceletLoading
                AppLog.w(tag,"setSmartReminder: $enable")
                viewModelScope.launch(Dispatchers.IO) {
                     val bean = repository.setSmartReminder(enable)
                    sendShareFlow(BraceletUiState.ShowSetSmartReminderResult(bean.isSuccess()))
                }
            }

            is BraceletIntent.SetDoNotDisturb -> {
                val enable = intent.enable
                val currentState = uiState
                currentState.value = BraceletUiState.BraceletLoading
                AppLog.w(tag,"setDoNotDisturb: $enable")
                viewModelScope.launch(Dispatchers.IO) {
                     val bean = repository.setDoNotDisturb(enable)
                    sendShareFlow(BraceletUiState.ShowSetDoNotDisturbResult(bean.isSuccess()))
                }
            }

            is BraceletIntent.SetLowBatteryReminder -> {
                val enable = intent.enable
                val currentState = uiState
                currentState.value = BraceletUiState.BraceletLoading
                AppLog.w(tag,"setLowBatteryReminder: $enable")
                viewModelScope.launch(Dispatchers.IO) {
                     val bean = repository.setLowBatteryReminder(enable)
                    sendShareFlow(BraceletUiState.ShowSetLowBatteryReminderResult(bean.isSuccess()))
                }
            }
        }
    }
}

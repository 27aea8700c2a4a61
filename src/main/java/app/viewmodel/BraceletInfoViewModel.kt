/*
 * Turns bracelet UI intents into background work. Each recognised intent sets the shared uiState
 * to BraceletLoading on the calling thread and logs a trace. It then launches a coroutine in
 * viewModelScope on Dispatchers.IO that runs the matching helper. Helpers are reached through
 * suspend calls or small objects built around the ViewModel, all invoked inside that coroutine.
 */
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

class BraceletInfoViewModel : BaseViewModel() {
    /**
     * Lives as long as the ViewModel; only the unbind branch uses it directly here.
     */
    val repository = BraceletInfoRepository()

    /**
     * Starting state before any intent is handled; every branch below replaces it with
     * BraceletLoading.
     */
    override fun initUiState(): IUiState {
        return BraceletUiState.BraceletIdle
    }

    /**
     * Intents of other types match no branch and are silently ignored, since this when has no
     * else.
     */
    override fun handleUiIntent(intent: IUiIntent) {
        when (intent) {
            is BraceletIntent.GetDeviceAndUserInfo -> {
                val token = intent.token
                val currentState = uiState
                // Set before launching so observers see loading before the IO coroutine is even
                // scheduled; every branch repeats this order.
                currentState.value = BraceletUiState.BraceletLoading
                AppLog.w(tag,"getRecipientsIfo")
                // Runs the work off the main thread; viewModelScope cancels it if the ViewModel is
                // cleared first.
                viewModelScope.launch(Dispatchers.IO) {
                    recipientsInfoCoroutine(token)
                }
            }

            is BraceletIntent.SaveDeviceAndUserInfo -> {
                val userInfo = intent.userInfo
                val deviceInfo = intent.deviceInfo
                val currentState = uiState
                currentState.value = BraceletUiState.BraceletLoading
                AppLog.w(tag,"saveRecipientsIfo")
                viewModelScope.launch(Dispatchers.IO) {
                    SaveRecipientsContinuation(this@BraceletInfoViewModel, userInfo, deviceInfo).run()
                }
            }

            is BraceletIntent.UnbindDevice -> {
                val deviceMac = intent.deviceMac
                val currentState = uiState
                currentState.value = BraceletUiState.BraceletLoading
                AppLog.w(tag,"unbindDevice: $deviceMac")
                viewModelScope.launch(Dispatchers.IO) {
                     val bean = repository.unbindDevice(deviceMac)
                    // The unbind result goes out as a one-shot event on the shared flow, carrying
                    // the success flag and message unchanged, not as a uiState value.
                    sendShareFlow(BraceletUiState.ShowUnbindDeviceResult(bean.isSuccess(), bean.msg))
                }
            }

            is BraceletIntent.GetBraceletConfig -> {
                val currentState = uiState
                currentState.value = BraceletUiState.BraceletLoading
                AppLog.w(tag,"getBraceletConfig")
                viewModelScope.launch(Dispatchers.IO) {
                    // invokeSuspend() is called straight from the launched coroutine, so it runs
                    // on the IO dispatcher like the others.
                    BraceletConfigCoroutine(this@BraceletInfoViewModel).invokeSuspend()
                }
            }

            is BraceletIntent.SetCallReminder -> {
                val enable = intent.enable
                val currentState = uiState
                currentState.value = BraceletUiState.BraceletLoading
                AppLog.w(tag,"setCallReminder: $enable")
                viewModelScope.launch(Dispatchers.IO) {
                    setCallReminder(enable)
                }
            }

            is BraceletIntent.SetMessageNotification -> {
                val enable = intent.enable
                val currentState = uiState
                currentState.value = BraceletUiState.BraceletLoading
                AppLog.w(tag,"setMessageNotification: $enable")
                viewModelScope.launch(Dispatchers.IO) {
                    MessageNotificationCoroutine(enable)
                }
            }

            is BraceletIntent.SetSmartReminder -> {
                val enable = intent.enable
                val currentState = uiState
                currentState.value = BraceletUiState.BraceletLoading
                AppLog.w(tag,"setSmartReminder: $enable")
                viewModelScope.launch(Dispatchers.IO) {
                    // The trailing () invokes the object built from the ViewModel and flag within
                    // this coroutine.
                    SetSmartReminderLambda(this@BraceletInfoViewModel, enable)()
                }
            }

            is BraceletIntent.SetDoNotDisturb -> {
                val enable = intent.enable
                val currentState = uiState
                currentState.value = BraceletUiState.BraceletLoading
                AppLog.w(tag,"setDoNotDisturb: $enable")
                viewModelScope.launch(Dispatchers.IO) {
                    setDndModeCoroutine(enable)
                }
            }

            is BraceletIntent.SetLowBatteryReminder -> {
                val enable = intent.enable
                val currentState = uiState
                currentState.value = BraceletUiState.BraceletLoading
                AppLog.w(tag,"setLowBatteryReminder: $enable")
                viewModelScope.launch(Dispatchers.IO) {
                    // Like the save branch, wraps the ViewModel and flag in an object and calls
                    // run() on the IO dispatcher.
                    LowBatteryReminderTask(this@BraceletInfoViewModel, enable).run()
                }
            }
        }
    }
}

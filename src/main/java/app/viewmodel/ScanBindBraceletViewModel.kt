/*
 * Turns device intents into repository work for saving or fetching recipient details and for
 * binding a bracelet. Each handled intent first sets the UI state to Loading on the calling
 * thread. It then launches the network work on the IO dispatcher in viewModelScope, so the work is
 * cancelled along with the view model. The save result goes out through sendShareFlow, not
 * uiState.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.intent.DeviceIntent
import app.repository.ScanBindBraceletRepository
import app.ui.state.RecipientsUiState
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.webbridge.AppLog

class ScanBindBraceletViewModel  : BaseViewModel() {

    val repository = ScanBindBraceletRepository()

    override fun initUiState(): IUiState = RecipientsUiState.Idle

    override fun handleUiIntent(intent: IUiIntent) {
        // Intents of any other type are ignored, and the UI state stays as it was.
        when (intent) {
            //保存人员信息
            is DeviceIntent.SaveRecipients -> {
                val name = intent.name
                val phone = intent.phone
                val address = intent.address
                uiState.value = RecipientsUiState.Loading
                AppLog.warn(TAG, "saveRecipientsIfo")
                viewModelScope.launch (Dispatchers.IO){
                    val response = repository.saveRecipientsIfo(name, phone,address)
                    // A null response counts as a failure and passes a null message along.
                    sendShareFlow(RecipientsUiState.SaveRecipientsResult(response?.isSuccess() == true,response?.msg))
                }
            }
            //获取人员信息
            is DeviceIntent.GetRecipients -> {
                val token = intent.token
                uiState.value = RecipientsUiState.Loading
                AppLog.warn(TAG, "getRecipientsIfo")
                viewModelScope.launch (Dispatchers.IO) { getRecipientsIfo(token) }
            }
            //绑定手环
            is DeviceIntent.BindDevice -> {
                val deviceMac = intent.deviceMac
                val deviceName = intent.deviceName
                val firmwareVersion = intent.firmwareVersion
                val hardwareVersion = intent.hardwareVersion
                uiState.value = RecipientsUiState.Loading
                AppLog.warn(TAG, "saveRecipientsIfo")
                // The bind work runs inside the launched coroutine. Note the argument order:
                // deviceName comes last, after the view model.
                viewModelScope.launch (Dispatchers.IO) { BindDeviceLambda(deviceMac, firmwareVersion, hardwareVersion,this@ScanBindBraceletViewModel,deviceName)() }
            }

        }
    }
}

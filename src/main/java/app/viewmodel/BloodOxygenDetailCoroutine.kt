/*
 * Loads blood oxygen detail records for the given data types, reading from a connected bracelet
 * when possible and otherwise requesting them from the network. Either path ends by sending one
 * HealthDetailUiState.BloodOxygenDetail to the view model's shared flow.
 */
package app.viewmodel

import app.ui.state.HealthDetailUiState
import app.webbridge.AppLog
import com.valmevio.notes.bean.notes.BraceletInfoBean
import kotlinx.coroutines.coroutineScope

class BloodOxygenDetailCoroutine(
    private val viewModel: SportsHealthViewModel,
    private val token: String,
    private val dataTypes: IntArray
) {
    suspend fun run() = coroutineScope {
        // Check if device is connected
        val deviceInfo = BraceletInfoBean.deviceInfo
        // The local read is tried only when a device record exists, reports connected and has a
        // non-empty MAC; the MAC is re-read from BraceletInfoBean, not from the local copy.
        if (deviceInfo != null &&
            deviceInfo.isConnect &&
            !BraceletInfoBean.deviceInfo?.deviceMac.isNullOrEmpty()) {

            AppLog.debug(viewModel.tag, "Device connected, trying to get blood oxygen data from local first")
            // Try to get data from local device
            val localBloodOxygenData = viewModel.getLocalBloodOxygenData(dataTypes)

            // A null or empty local result is treated like a missing device and falls through to
            // the network request.
            if (localBloodOxygenData != null && localBloodOxygenData.isNotEmpty()) {
                AppLog.debug(viewModel.tag, "Got blood oxygen data from local device: ${localBloodOxygenData.size} records")
                val uiState = HealthDetailUiState.BloodOxygenDetail(localBloodOxygenData)
                viewModel.sendShareFlow(uiState)
                return@coroutineScope
            } else {
                AppLog.debug(viewModel.tag, "No local blood oxygen data, requesting from network")
            }
        } else {
            AppLog.debug(viewModel.tag, "Device not connected, requesting from network directly")
        }

        val bloodOxygenResultInfoBean = viewModel.dataRepository.getBloodOxygenDetail(token, dataTypes)
        AppLog.warn(viewModel.tag, "getBloodOxygenDetail from network: $bloodOxygenResultInfoBean")
        // A missing data payload yields a state holding a null list, not an error state.
        val uiState = HealthDetailUiState.BloodOxygenDetail(bloodOxygenResultInfoBean.data?.groupList)
        viewModel.sendShareFlow(uiState)
    }
}

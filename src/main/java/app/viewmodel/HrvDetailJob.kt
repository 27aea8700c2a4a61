package app.viewmodel

import app.ui.state.HealthDetailUiState
import app.webbridge.AppLog
import com.valmevio.notes.bean.notes.BraceletInfoBean

suspend fun SportsHealthViewModel.hrvDetailJob(dataTypes: IntArray, token: String) {
    // Check if device is connected before trying to get data
    val deviceInfo = BraceletInfoBean.deviceInfo

    // A missing device, a disconnected one or an empty MAC each sends the request straight to the
    // network.
    if (deviceInfo == null || !deviceInfo.isConnect || BraceletInfoBean.deviceInfo?.deviceMac.isNullOrEmpty()) {
        AppLog.debug(tag, "Device not connected, requesting from network directly")
    } else {
        AppLog.debug(tag, "Device connected, trying to get HRV data from local first")

        // Try to get data from local device first (only if connected)
        val localHrvData = getLocalHrvData(dataTypes)

        // An empty local list counts as no data, so the network is still tried.
        if (localHrvData != null && localHrvData.isNotEmpty()) {
            AppLog.debug(tag, "Got HRV data from local device: ${localHrvData.size} records")
            sendShareFlow(HealthDetailUiState.HrvDetail(localHrvData))
            // Returning here skips the network request once local records are shown.
            return
        } else {
            AppLog.debug(tag, "No local HRV data, requesting from network")
        }
    }

    // Fallback to network request
    val resultBean = dataRepository.getHrvtDetail(token, dataTypes)
    AppLog.warn(tag, "getHrvDetail from network: $resultBean")
    // Null data still emits a state, with a null list.
    sendShareFlow(HealthDetailUiState.HrvDetail(resultBean.data?.groupList))
}

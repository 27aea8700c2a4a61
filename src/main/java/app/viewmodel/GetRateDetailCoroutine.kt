/*
 * Loads heart-rate detail for the given ids and prefers the bracelet's local data over the
 * network. Local data is tried only when device info exists, reports connected and has a non-empty
 * MAC. It is used only if the local lookup returns a non-empty list. In every other case the
 * repository call with the token supplies the group list.
 */
package app.viewmodel

import app.ui.state.HealthDetailUiState
import com.valmevio.notes.bean.notes.BraceletInfoBean
import app.webbridge.AppLog

/**
 * 获取心率详情数据
 */
suspend fun SportsHealthViewModel.GetRateDetailCoroutine(ids: IntArray, token: String){

    // 优先从本地设备获取心率数据
    val deviceInfo = BraceletInfoBean.deviceInfo
    val device = BraceletInfoBean.deviceInfo?.deviceMac
    if (deviceInfo != null && deviceInfo.isConnect && device != null && device.isNotEmpty()) {
        AppLog.debug(TAG, "Device connected, trying to get heart rate data from local first")
        val data = getLocalHeartRateData(ids)
        // An empty local result counts as a missing one, so it leads to the network request rather
        // than to an empty emission.
        if (!data.isNullOrEmpty()) {
            AppLog.debug(TAG, "Got heart rate data from local device: ${data.size} records")
            sendShareFlow(
                HealthDetailUiState.HeartRateDetail(data)
            )
            return
        } else {
            AppLog.debug(TAG, "No local heart rate data, requesting from network")
        }
    } else {
        AppLog.debug(TAG, "Device not connected, requesting from network directly")
    }
    // 从网络请求心率数据
    val response = dataRepository.getHeartRateDetail(token, ids)
    AppLog.warn(TAG, "getRateDetail from network: ${response}")
    // A response without data produces HeartRateDetail(null).
    sendShareFlow(
        HealthDetailUiState.HeartRateDetail(response.data?.groupList)
    )
}

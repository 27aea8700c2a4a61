/*
 * Loads pressure details for the given indexes, trying local device data first when a connected
 * device is present and otherwise using the network. Exactly one PressureDetail state is emitted
 * per call.
 */
package app.viewmodel

import app.ui.state.HealthDetailUiState
import com.valmevio.notes.bean.notes.BraceletInfoBean
import app.webbridge.AppLog

/**
 * 压力值详情界面扩展函数
 */
suspend fun SportsHealthViewModel.pressureDetailCoroutine(indexes: IntArray,token: String){
    //优先从设备端同步数据
    val deviceInfo = BraceletInfoBean.deviceInfo
    // A missing MAC counts as length 0, so a connected device without a MAC skips the local read
    // and goes straight to the network.
    if (deviceInfo != null && deviceInfo.isConnect && deviceInfo.deviceMac?.length ?: 0 > 0) {
        AppLog.debug(TAG, "Device connected, trying to get pressure data from local first")
        val localPressure = getLocalPressureData(indexes)
        // An empty local result is treated like no result and falls through to the network
        // request.
        if (localPressure != null && localPressure.isNotEmpty()) {
            AppLog.debug(TAG, "Got pressure data from local device: ${localPressure.size} records")
            sendShareFlow(HealthDetailUiState.PressureDetail(localPressure))
            return
        }
        AppLog.debug(TAG, "No local pressure data, requesting from network")
    } else {
        AppLog.debug(TAG, "Device not connected, requesting from network directly")
    }
    // The token is used only on this network path.
    val result = dataRepository.getPressureData(token, indexes)
    AppLog.warn(TAG,"getPressureDetail from network: ${result}")
    sendShareFlow(HealthDetailUiState.PressureDetail(result.data?.groupList))
}

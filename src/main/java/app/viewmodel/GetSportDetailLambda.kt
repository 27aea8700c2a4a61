/*
 * Loads sport detail for a type and index, preferring records read from the connected bracelet and
 * falling back to the network. Either path ends in one SportsDetail state sent through the view
 * model's share flow.
 */
package app.viewmodel

import app.ui.state.HealthDetailUiState
import com.valmevio.notes.bean.notes.BraceletInfoBean
import app.webbridge.AppLog

/**
 * Loads sport detail:
 * 1. Try local device data
 * 2. Fallback to network repository
 */
class GetSportDetailLambda(
    private val viewModel: SportsHealthViewModel,
    private val type: Int,
    private val index: IntArray,
    private val token: String
) {
    suspend operator fun invoke() {
        if (BraceletInfoBean.deviceInfo?.isConnect == true) {
            val device = BraceletInfoBean.deviceInfo
            // Local data is tried only when the shared device info reports a connection and has a
            // non-empty MAC; every other case falls through to the network request.
            if (device != null && !device.deviceMac.isNullOrEmpty()) {
                AppLog.debug(viewModel.tag, "Device connected, trying to get data from local first")
                val localData = viewModel.getLocalSportData(type, index)
                // A null or empty local list counts as no data, so the network is queried instead
                // of posting an empty result.
                if (localData != null && localData.isNotEmpty()) {
                    AppLog.debug(viewModel.tag, "Got sport data from local device: ${localData.size} records")
                    viewModel.sendShareFlow(HealthDetailUiState.SportsDetail( type, localData))
                    return
                } else {
                    AppLog.debug(viewModel.tag, "No local sport data, requesting from network")
                }
            } else {
                AppLog.debug(viewModel.tag, "Device not connected, requesting from network directly")
            }
        } else {
            AppLog.debug(viewModel.tag, "Device not connected, requesting from network directly")
        }
        val sportDetail = viewModel.dataRepository.getSportDetail(token,type, index)
        AppLog.warn(viewModel.tag, "getSportDetail from network: $sportDetail")
        // A response without data yields a null groupList, and the state carries that null.
        viewModel.sendShareFlow(HealthDetailUiState.SportsDetail( type, sportDetail.data?.groupList))
    }
}

/*
 * Fetches device and user info, and copies it into the shared BraceletInfoBean only when
 * isSuccess(true) holds.
 */
package app.viewmodel

import app.ui.state.UiState2
import com.valmevio.notes.bean.notes.BraceletInfoBean

suspend fun HomeViewModel.fetchDeviceAndUserInfo(token: String) {
    val result = notesRepository.getDeviceAndUserInfo(token)
    if (result.isSuccess(true)) {
        BraceletInfoBean.updateDeviceInfo(result.data?.deviceInfo)
        BraceletInfoBean.userInfo = result.data?.userInfo
        BraceletInfoBean.maxDataTimeInfo = result.data?.maxDataTimeInfo
    }
    // Sent on both success and failure; after a failure BraceletInfoBean still holds its earlier
    // values.
    sendShareFlow(UiState2.ShowDeviceAndUserInfo)
}

/*
 * Saves bracelet user info, with optional device info, through the repository. It emits the
 * outcome with the success flag, the server message and the submitted user info.
 */
package app.viewmodel

import app.ui.state.BraceletUiState
import com.valmevio.notes.bean.notes.BraceletDeviceInfoBean
import com.valmevio.notes.bean.notes.BraceletUserInfoBean

class SaveRecipientsContinuation(
    private val viewModel: app.viewmodel.BraceletInfoViewModel,
    private val userInfo: BraceletUserInfoBean,
    private val deviceInfo: BraceletDeviceInfoBean?
) {
    suspend fun run() {
        // deviceInfo may be null and is passed through unchanged.
        val result = viewModel.repository.saveDeviceAndUserIfo(userInfo, deviceInfo)
        viewModel.sendShareFlow(
            BraceletUiState.ShowSaveDeviceAndUserInfoResult(
                result.isSuccess(),
                result.msg,
                userInfo
            )
        )
    }
}

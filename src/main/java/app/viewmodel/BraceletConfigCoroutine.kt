/*
 * Loads the bracelet configuration, stores it on BraceletInfoBean, logs it and pushes it to the UI
 * through the view model's shared flow.
 */
package app.viewmodel

import app.ui.state.BraceletUiState
import app.webbridge.AppLog
import bracelet.sync.BraceletManager
import com.valmevio.notes.bean.notes.BraceletConfigBean
import com.valmevio.notes.bean.notes.BraceletInfoBean

class BraceletConfigCoroutine(
    private val viewModel: BraceletInfoViewModel
) {
    suspend fun invokeSuspend() {
        val deviceInfo = BraceletInfoBean.deviceInfo
        // When there is no device info or the device is not connected, a default config is used
        // and the bracelet is not queried.
        val bean = if (deviceInfo == null || !deviceInfo.isConnect) BraceletConfigBean.createDefault() else BraceletManager.getBraceletConfig()
        BraceletInfoBean.updateConfig(bean)
        AppLog.warn(viewModel.TAG, "getBraceletConfig result: ${bean}")
        viewModel.sendShareFlow(BraceletUiState.ShowBraceletConfig(bean))
    }
}

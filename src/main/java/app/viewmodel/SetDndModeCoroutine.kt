/*
 * Sets the bracelet's do-not-disturb mode and reports the outcome as a ShowSetConfigResult keyed
 * "dnd_mode". The cached config is updated only when the device call succeeds.
 */
package app.viewmodel

import app.ui.state.BraceletUiState
import bracelet.sync.BraceletManager
import com.valmevio.notes.bean.notes.BraceletInfoBean

//设置勿扰模式
suspend fun BraceletInfoViewModel.setDndModeCoroutine(enable: Boolean){

    val deviceInfo = BraceletInfoBean.deviceInfo
    // With no device info or no connection, the call returns early and nothing is sent to the
    // device.
    if (deviceInfo == null || !deviceInfo.isConnect){
        sendShareFlow(BraceletUiState.ShowSetConfigResult("dnd_mode",false,"设备未连接"))
        return
    }
    val result = BraceletManager.setDndMode(enable, 22, 0, 7, 0)
    if (result){
        val config = BraceletInfoBean.config
        val newDndEnabled = if (enable) true else false
        BraceletInfoBean.updateConfig(config.copy(doNotDisturb = newDndEnabled))
        sendShareFlow(BraceletUiState.ShowSetConfigResult("dnd_mode",true,if (enable) "勿扰模式已开启" else "勿扰模式已关闭"))
    }else{
        sendShareFlow(BraceletUiState.ShowSetConfigResult("dnd_mode",false,"设置失败，请重试"))
    }
}

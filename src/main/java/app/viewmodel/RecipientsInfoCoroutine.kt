/*
 * Fetches recipient info for a token, saves it through BraceletInfoBean.updateInfo only on
 * success, and emits it either way.
 */
package app.viewmodel

import app.ui.state.BraceletUiState
import app.webbridge.AppLog
import com.valmevio.notes.bean.notes.BraceletInfoBean

/**
 * 获取接收人信息
 */
internal suspend fun BraceletInfoViewModel.recipientsInfoCoroutine(token: String) {
    //获取接收人信息
    val bean = repository.getRecipientsIfo(token)
    AppLog.warn(TAG,"getRecipientsIfo:${bean}")

    if(bean.isSuccess(true)){
        //保存获取的信息
        BraceletInfoBean.updateInfo(bean.data)
    }

    // bean.data is sent even when isSuccess(true) failed, so the state may carry null or unsaved
    // data.
    sendShareFlow(BraceletUiState.ShowDeviceAndUserInfo(bean.data ))
}

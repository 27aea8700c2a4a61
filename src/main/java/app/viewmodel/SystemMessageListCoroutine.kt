/*
 * Fetches one page of system messages and emits its data as MessageUiState.SystemMessageState.
 */
package app.viewmodel

import app.ui.state.MessageUiState
import app.webbridge.AppLog

/**
 * 获取消息列表数据
 */
internal suspend fun MessageListViewModel.systemMessageListCoroutine(pageNo:Int,pageSize:Int) {
    //获取消息列表数据
    val result = repository.getSystemMessageList(pageNo,pageSize)
    AppLog.info(TAG, "getSystemMessageList result:${result?.isSuccess()}")
    // A null result or null data emits a state whose bean is null.
    sendShareFlow(MessageUiState.SystemMessageState(bean = result?.data))

}

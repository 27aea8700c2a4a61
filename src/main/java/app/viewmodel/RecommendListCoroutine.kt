/*
 * Requests the recommendation list through NetworkHelper and emits ShowRecommendList with its data
 * on success, or else Toast2 with the server message or a fixed fallback.
 */
package app.viewmodel

import app.network.NetworkHelper
import app.ui.state.UiState
import app.webbridge.AppLog

/**
 * 扩展函数——获取推荐列表
 */
suspend fun ChatWebViewModel.recommendListCoroutine(token: String?,) {
    // A null token is sent as an empty string.
    val result = NetworkHelper.makeRequest { repository.getRecommendList(token ?: "") }
    AppLog.info(TAG, "ViewModel-getUpgradeInfo:$result")
    if (result != null && result.isSuccess()) {
        val dataList = result.data
        sendShareFlow(UiState.ShowRecommendList(dataList))
    } else {
        val errorMsg = result?.msg ?: "更新接口报错,请稍后重试"
        sendShareFlow(UiState.Toast2(errorMsg))
    }
}

/*
 * Loads one page of chat history through NetworkHelper.makeRequest. Any failure is turned into an
 * error ResultInfoBean, so callers always get a non-null result.
 */
package app.repository

import kotlinx.coroutines.CancellationException
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.db.ChatHistoryListBean
import app.network.ApiClientProvider
import app.network.NetworkHelper
import app.webbridge.AppLog

suspend fun ChatRepository.getChatHistoryList(
    authToken: String,
    page: Int,
    pageSize: Int
): ResultInfoBean<ChatHistoryListBean> {
    return try {
        // The token itself is kept out of the log
        AppLog.error(TAG, "getChatHistoryList-token:Bearer ***")

        NetworkHelper.makeRequest {
            ApiClientProvider.apiService.getChatHistoryList("Bearer $authToken", page, pageSize, 4)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ResultInfoBean(code = " -1", msg = e.message ?: "服务错误")
    }
}

/*
 * Sends the same chat-history page request with the same fixed fourth argument, but returns the
 * Retrofit Response directly and lets exceptions reach the caller.
 */
package app.repository

import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.db.ChatHistoryListBean
import app.network.ApiClientProvider
import retrofit2.Response

suspend fun fetchChatHistoryListRequest(authToken: String, page: Int, pageSize: Int): Response<ResultInfoBean<ChatHistoryListBean>> {
    return ApiClientProvider.apiService.getChatHistoryList("Bearer $authToken", page, pageSize, 4)
}

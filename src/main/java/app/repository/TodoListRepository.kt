package app.repository

import app.network.ApiClientProvider
import app.network.NetworkHelper
import app.util.toRequestJson
import com.valmevio.notes.bean.AddBacklogBean
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.TodoGroupListBean
import com.valmevio.notes.bean.TodoListV2Bean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.webbridge.AppLog

class TodoListRepository {

    /**
     * Used only by the warning log in deleteTodoItem.
     */
    private val TAG = "ZT5-TodoListRepository"

    suspend fun addBacklog(
        token: String,
        noteBacklogId: Int,
        content: String,
        startTimeInterval: Long,
        endTimeInterval: Long,
        colorType: Int
    ): ResultInfoBean<AddBacklogBean> = withContext(Dispatchers.IO) {
        try {
            // The keys are the JSON field names sent to the server via toRequestJson, so renaming
            // one changes the request body.
            val params = mutableMapOf<String, Any>().apply {
                this["noteBacklogId"] = noteBacklogId
                this["content"] = content
                this["startTimeInterval"] = startTimeInterval
                this["endTimeInterval"] = endTimeInterval
                this["colorType"] = colorType
            }

            val response = ApiClientProvider.apiService.addBacklog("Bearer $token", params.toRequestJson())
            // A null body becomes code "-1", unlike the list calls, which use "500" with an empty
            // message.
            return@withContext response.body() ?: ResultInfoBean(
                code = "-1",
                msg = "返回数据为空"
            )
        } catch (e: Exception) {
            // This catch also receives CancellationException, so a cancelled call returns a "500"
            // bean carrying the cancellation message.
            return@withContext ResultInfoBean(
                code = "500",
                msg = e.message ?: "Unknown Error",
            )
        }
    }


    suspend fun deleteTodoItem(token: String, noteSystemBacklogId: Int): ResultInfoBean<Any> = withContext(
        Dispatchers.IO) {
            try {
                val params = mutableMapOf<String, Any>().apply {
                    this["noteSystemBacklogId"] = noteSystemBacklogId
                }
                // The result of makeRequest is passed back unchanged, without a null check here.
                val response = NetworkHelper.makeRequest {
                    ApiClientProvider.apiService.deleteTodoItem(
                        "Bearer $token", params.toRequestJson()
                    )
                }
                AppLog.w(TAG, "deleteDict:$params")
                return@withContext response
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return@withContext ResultInfoBean(
                    code = "500",
                    msg = e.message ?: "Unknown Error",
                )
            }
    }

    suspend fun getBacklogList(
        token: String,
        page: Int,
        pageSize: Int,
    ): ResultInfoBean<TodoGroupListBean> = withContext(Dispatchers.IO) {
        try {
            // pageSize is passed before page, matching the service method's parameter order.
            val response = ApiClientProvider.apiService.getBacklogList("Bearer $token", pageSize, page)
            return@withContext response.body() ?: ResultInfoBean(
                code = "500",
                msg = ""
            )
        } catch (e: Exception) {
            return@withContext ResultInfoBean(
                code = "500",
                msg = e.message ?: "Unknown Error",
            )
        }
    }

    suspend fun getBacklogListV2(
        token: String,
        page: Int,
        pageSize: Int,
        type: Int
    ): ResultInfoBean<TodoListV2Bean> = withContext(Dispatchers.IO) {
        try {
            // Calls the getBacklogListV1 service method, adding type after pageSize and page.
            val response = ApiClientProvider.apiService.getBacklogListV1("Bearer $token", pageSize, page,type)
            return@withContext response.body() ?: ResultInfoBean(
                code = "500",
                msg = ""
            )
        } catch (e: Exception) {
            return@withContext ResultInfoBean(
                code = "500",
                msg = e.message ?: "Unknown Error",
            )
        }
    }

}

/*
 * Updates one note's detail fields. It builds a field map, sends it through UpdateDetailRequest
 * wrapped by NetworkHelper.makeRequest, and logs the map and the result. Any other failure comes
 * back as a code "500" result.
 */
package app.repository

import kotlinx.coroutines.CancellationException
import com.google.gson.Gson
import com.valmevio.notes.bean.ResultInfoBean
import app.network.NetworkHelper
import app.webbridge.AppLog

class UpdateDetailSuspend(
    private val noteId: Int,
    private val title: String?,
    private val content: String?,
    private val originContent: String?,
    private val source: String?,
    private val prompt: String?,
    private val repository: HomeRepository
) {
    suspend operator fun invoke(): ResultInfoBean<Any> {
        try {
            // noteId is always sent, but each other field is added only when non-null, so null
            // fields are left out of the request.
            val map = mutableMapOf<String, Any>().apply {
                put("noteId", noteId)
                title?.let { put("title", it) }
                content?.let { put("content", it) }
                originContent?.let { put("originContent", it) }
                source?.let { put("source", it) }
                prompt?.let { put("prompt", it) }
            }

            //调用接口
            val result = NetworkHelper.makeRequest { UpdateDetailRequest(map).invoke() }
            AppLog.warn(repository.TAG, "deleteNote:${map}")
            AppLog.warn(repository.TAG, "result:${Gson().toJson(result)}")
            return result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ResultInfoBean("500", e.message ?: "Unknown Error")
        }
    }
}

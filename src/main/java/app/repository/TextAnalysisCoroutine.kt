/*
 * Builds a request map from a note id, prompt and optional text, sends it through
 * NetworkHelper.makeRequest and returns that result, turning any exception except cancellation
 * into a code "500" result.
 */
package app.repository

import kotlinx.coroutines.CancellationException
import app.network.NetworkHelper
import app.webbridge.AppLog
import com.google.gson.Gson
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.notes.AnalysisBean

suspend fun textAnalysisCoroutine(
    noteId: Int,
    prompt: String,
    text: String?,
    repository: HomeRepository
): ResultInfoBean<AnalysisBean> {
    return try {
        val map = mutableMapOf<String, Any>()
        map["noteId"] = noteId
        map["prompt"] = prompt
        // A null text leaves the key out of the map instead of sending null.
        text?.let { map["text"] = it }

        val result = NetworkHelper.makeRequest {
            textAnalysisRequestCoroutine(map)
        }
        AppLog.w(repository.TAG, "deleteNote:$map")
        AppLog.w(repository.TAG, "result:${Gson().toJson(result)}")
        result
    } catch (e: CancellationException) {
        throw e
    }catch (e: Exception){
        ResultInfoBean("500", e.message ?: "Unknown Error")
    }
}

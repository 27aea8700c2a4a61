/*
 * Sends a note id, prompt and optional key as a JSON body to the image analysis endpoint through
 * NetworkHelper.makeRequest, logs the body and result, and returns that result. Any other
 * exception becomes a code "500" result carrying the exception message.
 */
package app.repository

import kotlinx.coroutines.CancellationException
import com.google.gson.Gson
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.notes.AnalysisBean
import app.webbridge.AppLog
import app.network.ApiClientProvider
import app.network.NetworkHelper
import app.util.CommonUtils

suspend fun ImageAnalysisLoader(
    homeRepository: HomeRepository,
    noteId: Int,
    prompt: String,
    key: String?
): ResultInfoBean<AnalysisBean> {
    return try {
        val bodyMap = mutableMapOf<String, Any>("noteId" to noteId, "prompt" to prompt)
        // A null key is left out of the body rather than sent as null.
        if(key != null) {
            bodyMap["key"] = key
        }
        
        val result = NetworkHelper.makeRequest {
            ApiClientProvider.apiService.imageAnalysis(CommonUtils.toRequestJson(bodyMap))
        }
        AppLog.warn(homeRepository.TAG, "deleteNote:$bodyMap")
        AppLog.warn(homeRepository.TAG, "result:" + Gson().toJson(result))
        result
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ResultInfoBean("500", e.message ?: "Unknown Error")
    }
}

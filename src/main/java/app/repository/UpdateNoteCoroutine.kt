/*
 * Sends a note update built from title, content, type, id and optional origin content and source,
 * returning the server result or a code "500" result when the request throws.
 */
package app.repository

import kotlinx.coroutines.CancellationException
import app.network.NetworkHelper
import app.webbridge.AppLog
import com.google.gson.Gson
import com.valmevio.notes.bean.ResultInfoBean

suspend fun updateNoteCoroutine(
    title: String,
    content: String,
    noteType: Int,
    noteId: Int,
    originContent: String?,
    source: String?,
    repository: HomeRepository
): ResultInfoBean<Any> {
    return try {
        val map = mutableMapOf<String, Any>()
        map["title"] = title
        map["content"] = content
        map["noteType"] = noteType
        map["noteId"] = noteId
        // Optional fields are added only when non-null, so no explicit nulls reach the request
        // body.
        originContent?.let { map["originContent"] = it }
        source?.let { map["source"] = it }

        val result = NetworkHelper.makeRequest {
            updateNoteRequestCoroutine(map)
        }
        AppLog.w(repository.TAG,"udpateNote:$map")
        AppLog.w(repository.TAG,"result:${Gson().toJson(result)}")
        result
    } catch (e: CancellationException) {
        throw e
    }catch (e: Exception){
        ResultInfoBean("500", e.message ?: "Unknown Error")
    }

}

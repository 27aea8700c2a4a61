/*
 * Loads one note's detail through NetworkHelper.makeRequest, logs the result as JSON under the
 * repository's tag, and returns it.
 */
package app.repository

import app.network.NetworkHelper
import com.google.gson.Gson
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork
import app.webbridge.AppLog

class NoteDetailLoader(private val repo: HomeRepository, private val noteId: Int) {
    suspend fun load(): ResultInfoBean<NotesDetailBeanNetwork> {
        val result = NetworkHelper.makeRequest { NoteDetailRequest(noteId).execute() }
        // The log line holds the whole serialized result.
        AppLog.warn(repo.TAG, "getNoteDetail-result:${Gson().toJson(result)}")
        return result
    }
}

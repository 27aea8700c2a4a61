/*
 * Loads one page of notes through NoteListRequest and NetworkHelper.makeRequest, logging the
 * result as JSON before returning it.
 */
package app.repository

import app.network.NetworkHelper
import com.google.gson.Gson
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.notes.NoteListBean
import app.webbridge.AppLog

class NoteListLoader(
    private val repo: HomeRepository,
    private val page: Int,
    private val pageSize: Int,
    private val noteId: Int?,
    private val noteType: Int?,
    private val order: Int?,
    private val updateTimeInterval: Int
) {
    suspend fun load(): ResultInfoBean<NoteListBean> {
        val result = NetworkHelper.makeRequest {
            // The argument order differs from the constructor: page and pageSize move after the
            // three nullable filters.
            NoteListRequest(noteId, noteType, order, page, pageSize, updateTimeInterval).execute()
        }
        AppLog.warn(repo.TAG, "getNoteList-result:${Gson().toJson(result)}")
        return result
    }
}

package app.repository

import app.network.NetworkHelper
import com.google.gson.Gson
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.notes.NoteListBean
import app.webbridge.AppLog

class NoteListLoader(
    private val repo: HomeRepository,
    private val offset: Int,
    private val limit: Int,
    private val typeId: Int?,
    private val categoryId: Int?,
    private val folderId: Int?,
    private val page: Int
) {
    suspend fun load(): ResultInfoBean<NoteListBean> {
        val result = NetworkHelper.makeRequest {
            // NoteListRequest takes the ids first, unlike this constructor's order, so arguments
            // are reordered here.
            NoteListRequest(typeId, categoryId, folderId, offset, limit, page).execute()
        }
        AppLog.warn(repo.TAG, "getNoteList-result:${Gson().toJson(result)}")
        return result
    }
}

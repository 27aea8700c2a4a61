package app.repository

import app.network.ApiClientProvider
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.notes.NoteListBean
import retrofit2.Response

class NoteListDefaultRequest(private val noteId: Int?) {
    /**
     * Uses a four-argument overload with both strings fixed at 1; only noteId varies.
     */
    suspend fun execute(): Response<ResultInfoBean<NoteListBean>> =
        ApiClientProvider.apiService.getNoteListNew(noteId, "1", "1", "Bearer ${LoginInfo.authToken}")
}

package app.repository

import app.network.ApiClientProvider
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.notes.NoteListBean
import retrofit2.Response

class NoteListRequest(
    private val noteId: Int?,
    private val noteType: Int?,
    private val order: Int?,
    private val page: Int,
    private val pageSize: Int,
    private val updateTimeInterval: Int
) {
    /**
     * Page and pageSize go out as strings while updateTimeInterval stays an Int; the last argument is fixed at 1.
     */
    suspend fun execute(): Response<ResultInfoBean<NoteListBean>> =
        ApiClientProvider.apiService.getNoteListNew(
            noteId,
            noteType,
            order,
            page.toString(),
            pageSize.toString(),
            "Bearer ${LoginInfo.authToken}",
            updateTimeInterval,
            1
        )
}

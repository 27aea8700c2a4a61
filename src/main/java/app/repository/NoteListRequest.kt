package app.repository

import app.network.ApiClientProvider
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.notes.NoteListBean
import retrofit2.Response

class NoteListRequest(
    private val typeId: Int?,
    private val categoryId: Int?,
    private val folderId: Int?,
    private val offset: Int,
    private val limit: Int,
    private val page: Int
) {
    /**
     * Offset and limit go out as strings while page stays an Int; the last argument is fixed at 1.
     */
    suspend fun execute(): Response<ResultInfoBean<NoteListBean>> =
        ApiClientProvider.apiService.getNoteListNew(
            typeId,
            categoryId,
            folderId,
            offset.toString(),
            limit.toString(),
            "Bearer ${LoginInfo.authToken}",
            page,
            1
        )
}

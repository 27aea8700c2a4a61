/*
 * Fetches a note list filtered by a query string, with a bearer header built from LoginInfo's
 * current token.
 */
package app.repository

import app.network.ApiClientProvider
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.notes.NoteListBean
import retrofit2.Response

class NoteList2Request(private val query: String) {
    suspend fun execute(): Response<ResultInfoBean<NoteListBean>> =
        ApiClientProvider.apiService.getNoteListNew2(query, "Bearer ${LoginInfo.authToken}")
}

/*
 * Requests one note's detail by id; unlike the other requests here, it passes no bearer token
 * argument.
 */
package app.repository

import app.network.ApiClientProvider
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork
import retrofit2.Response

class NoteDetailRequest(private val noteId: Int) {
    suspend fun execute(): Response<ResultInfoBean<NotesDetailBeanNetwork>> =
        ApiClientProvider.apiService.getNoteDetail2(noteId)
}

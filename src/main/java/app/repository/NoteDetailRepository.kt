/*
 * Fetches one note's detail on Dispatchers.IO through NetworkHelper.makeRequest, logs the whole
 * response as JSON, and returns only its data part.
 */
package app.repository

import app.network.ApiClientProvider
import app.network.NetworkHelper
import com.google.gson.Gson
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.webbridge.AppLog

class NoteDetailRepository {
    private val TAG = "ZT5-LoginRepository"

    suspend fun getNoteDetail(noteId: Int): NotesDetailBeanNetwork? {
        return withContext(Dispatchers.IO) {
            val noteDetail = NetworkHelper.makeRequest {
                ApiClientProvider.apiService.getNoteDetail2(noteId)
            }
            AppLog.w(TAG, "login-result:" + Gson().toJson(noteDetail))
            // Yields null when either the request result or its data is null.
            noteDetail?.data
        }
    }
}

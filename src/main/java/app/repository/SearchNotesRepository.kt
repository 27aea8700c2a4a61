/*
 * Runs a paged note search on Dispatchers.IO through NetworkHelper.makeRequest, returns its
 * ResultInfoBean as is, and maps any other exception to code "500".
 */
package app.repository

import app.network.ApiClientProvider
import app.network.NetworkHelper
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.notes.SearchNoteListBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchNotesRepository {

    suspend fun searchNote(token:String,keyword: String, page: Int): ResultInfoBean<SearchNoteListBean> = withContext(Dispatchers.IO) {
        try {
            NetworkHelper.makeRequest {
                ApiClientProvider.apiService.searchNote(question = keyword,page = page,token = "Bearer $token")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ResultInfoBean(code = "500", msg = e.message ?: "Unknown Error")
        }
    }
}

/*
 * Converts the update map to a JSON request body and sends it to the note-update endpoint,
 * returning the raw Retrofit response.
 */
package app.repository

import app.util.CommonUtils
import app.network.ApiClientProvider
import com.valmevio.notes.bean.ResultInfoBean
import retrofit2.Response

suspend fun updateNoteRequestCoroutine(
    map: Map<String, Any>
): Response<ResultInfoBean<Any>> {
    return ApiClientProvider.apiService.updateNote(CommonUtils.toRequestJson(map))
}

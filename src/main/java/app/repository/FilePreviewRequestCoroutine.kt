/*
 * Requests a preview for path and returns the raw Retrofit Response; note that path is passed
 * before the token.
 */
package app.repository

import com.valmevio.notes.bean.ResultInfoBean
import app.network.ApiClientProvider
import retrofit2.Response

suspend fun fetchFilePreview(authToken: String, path: String): Response<ResultInfoBean<String>> {
    return ApiClientProvider.apiService.getFilePreview(path, "Bearer $authToken")
}

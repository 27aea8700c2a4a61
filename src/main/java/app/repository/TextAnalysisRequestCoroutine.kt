/*
 * Converts the field map to a JSON request body and sends it to the text-analysis endpoint,
 * returning the raw Retrofit response.
 */
package app.repository

import app.util.CommonUtils
import app.network.ApiClientProvider
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.notes.AnalysisBean
import retrofit2.Response

suspend fun textAnalysisRequestCoroutine(
    map: Map<String, Any>
): Response<ResultInfoBean<AnalysisBean>> {
    return ApiClientProvider.apiService.textAnalysis(CommonUtils.toRequestJson(map))
}

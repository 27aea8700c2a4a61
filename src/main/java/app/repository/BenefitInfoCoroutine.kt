/*
 * Returns the raw Retrofit Response for the benefit-info call, so callers must check its status
 * and body themselves.
 */
package app.repository

import com.valmevio.notes.bean.BenefitInfoBean
import com.valmevio.notes.bean.ResultInfoBean
import app.network.ApiClientProvider
import retrofit2.Response

suspend fun fetchBenefitInfo(authToken: String): Response<ResultInfoBean<BenefitInfoBean>> = ApiClientProvider.apiService.getBenefitInfo("Bearer $authToken")

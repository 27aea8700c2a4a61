/*
 * Fetches device and user info, sending a bearer header built from the token given to the
 * constructor.
 */
package app.repository

import app.network.ApiClientProvider
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.notes.BraceletAndUserInfoBean
import retrofit2.Response

class DeviceUserInfoRequest(private val token: String) {
    suspend fun execute(): Response<ResultInfoBean<BraceletAndUserInfoBean>> =
        ApiClientProvider.apiService.getDeviceAndUserInfo("Bearer $token")
}

/*
 * Declares the Retrofit endpoint that registers this device for push notifications.
 */
package app.network

import okhttp3.RequestBody
import com.valmevio.notes.bean.ResultInfoBean
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

// 推送管理 Api 接口
interface PushApi {
    /**
     * Posts a body built by the caller and returns a Response suitable for
     * NetworkHelper.makeRequest.
     */
    @POST("push/register")
    @JvmSuppressWildcards
    suspend fun registerPush(
        @Header("Authorization") authToken: String?,
        @Body requestBody: RequestBody
    ): Response<ResultInfoBean<Any>>
}

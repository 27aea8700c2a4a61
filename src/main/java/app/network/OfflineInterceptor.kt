package app.network

import android.content.Context
import com.valmevio.notes.R
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import java.io.IOException
import java.net.SocketTimeoutException

class OfflineInterceptor(
    private val appContext: Context
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // ⭐ 核心逻辑：
        // 1. 如果 isNetworkAvailable() 为 false (没网)，直接返回离线包，不请求接口。
        // 2. 如果为 true，正常走 chain.proceed()。
        // 3. 特别注意：即便 isNetworkAvailable() 为 true，如果网络极其卡顿或超时，
        //    OkHttp 抛出 SocketTimeoutException，也应该在 catch 里返回离线包。

        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            // === A. 系统层面判断无网 -> 直接返回离线包 ===
            return buildOfflineResponse(chain)
        } else {
            try {
                // === B. 系统层面有连接 -> 尝试访问网络 ===
                return chain.proceed(chain.request())
            } catch (e: SocketTimeoutException) {
                // === C. 有连接但超时 -> 返回离线包 ===
                return buildOfflineResponse(chain)
            } catch (e: IOException) {
                // === D. 其他 IO 错误 (如 DNS 解析失败等) -> 返回离线包 ===
                return buildOfflineResponse(chain)
            }
        }
    }

    private fun buildOfflineResponse(chain: Interceptor.Chain): Response {
        val msg= appContext.getString(R.string.no_network_hit)
        val mockJson = JSONObject().apply {
            put("code", "503")
            put("msg",msg)
            put("data", JSONObject.NULL)
        }.toString()

        return Response.Builder()
            .protocol(Protocol.HTTP_1_1)
            .request(chain.request())
            .code(503)
            .message(msg)
            .body(mockJson.toResponseBody("application/json".toMediaType()))
            .build()
    }
}

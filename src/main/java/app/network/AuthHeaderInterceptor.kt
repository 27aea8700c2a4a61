package app.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import com.valmevio.notes.bean.LoginInfo

class AuthHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val hasAuthorization = request.header("Authorization") != null
        val hasContentType = request.header("Content-Type") != null
        // 创建一个新的请求构建器
        val newRequest: Request.Builder = request.newBuilder().url(BackendSetting.redirect(request.url))

        // A Content-Type set by the call, as in AiApi, is kept. Only requests without one default
        // to JSON.
        if (!hasContentType)
            newRequest.header("Content-Type", "application/json")

        // 统一添加客户端标识
        newRequest.header("X-App-Version", "1.19.1")
        newRequest.header("X-Client-Platform", "android")
        newRequest.header("X-App-Name", "note")

        // 添加 Authorization 头
        newRequest.method(request.method, request.body)
        // A header set explicitly by the call wins. Otherwise a null or empty token adds nothing,
        // nor does a plain-http address, and header() replaces rather than appends.
        if (!hasAuthorization && request.url.isHttps && !(LoginInfo.getAuthToken().isNullOrEmpty())) {
            newRequest.header("Authorization", "Bearer ${LoginInfo.getAuthToken()}")
        }
        return chain.proceed(newRequest.build())
    }
}

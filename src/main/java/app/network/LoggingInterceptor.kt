/*
 * Logs each request's URL and headers, times the call, then logs response headers, body size and
 * content type before passing the response on unchanged.
 */
package app.network

import app.webbridge.AppLog
import okhttp3.Interceptor
import okhttp3.Response

class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // 日志中不输出 Authorization 令牌
        val loggedHeaders = request.headers.newBuilder().removeAll("Authorization").build()

        // 记录请求信息
        println("Sending request: ${request.url} on ${chain.connection()} ${loggedHeaders}")
        // Only the logged copy loses Authorization; the request sent onward still carries it.
        AppLog.warn(
            "ZT5",
            "Sending request: ${request.url} on ${chain.connection()} ${loggedHeaders}"
        )

        val startTime = System.nanoTime()
        val response = chain.proceed(request)
        val endTime = System.nanoTime()
        // peekBody copies the body into a separate buffer and leaves the original unread, so
        // callers can still consume it.
        val responseBody = response.peekBody(Long.MAX_VALUE)


        // 记录响应信息
        val bodySize = responseBody.contentLength()
        // Converts nanoseconds to milliseconds as a Double, so 2,500,000 ns is logged as 2.5ms.
        val requestDuration = (endTime - startTime) / 1e6
        AppLog.warn(
            "ZT5",
            "Received response for ${response.request.url} in ${requestDuration}ms ${response.headers.newBuilder().removeAll("Set-Cookie").build()}"
        )
        AppLog.warn(
            "ZT5",
            "Received response body-size:${bodySize}"
        )
        AppLog.warn(
            "ZT5",
            "Response body type: ${responseBody.contentType()}"
        )

        return response
    }
}

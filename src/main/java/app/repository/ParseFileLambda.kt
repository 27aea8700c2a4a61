/*
 * Sends the file argument with a Bearer header to the parse endpoint and returns the body, which
 * may be null. The body is read twice, once for the log and once for the return value.
 */
package app.repository

import app.network.ApiClientProvider
import com.valmevio.notes.bean.ResultInfoBean
import app.webbridge.AppLog

/**
 * 调用文件解析接口，异常时返回 code 为 "-1" 的结果
 */
internal suspend fun parseFileLambda(tag: String, token: String, file: String): ResultInfoBean<Any>? = try {
    val resp = ApiClientProvider.apiService.parseFile(
        file, "Bearer $token"
    )
    AppLog.d(tag, "parseFile-response: ${resp.body()}")
    resp.body()
} catch (e: Exception) {
    AppLog.e(tag, "parseFile-response failed${e.message}")
    ResultInfoBean("-1")
}

/*
 * Builds a user feedback request and sends it with the caller's Bearer token on the IO dispatcher,
 * returning the server result. The feedback text and type go in the request body. App name, app
 * version, build number, device model, OS release and the analytics distinct ID are joined into
 * one JSON string and placed in the remark field. NetworkHelper.makeRequest performs the call, and
 * any non-cancellation exception becomes a failure result carrying the exception message.
 */
package app.repository

import android.os.Build
import com.posthog.PostHog as AnalyticsManager
import app.network.ApiClientProvider
import app.network.NetworkHelper
import app.util.CommonUtils
import com.google.gson.Gson
import com.valmevio.notes.bean.ResultInfoBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 用户反馈仓库
 * 
 * 功能：
 * - 上传用户反馈
 */
class UserFeedbackRepository {
    
    /**
     * A single Gson instance is kept per repository and reused for each feedback call to serialize
     * the device map.
     */
    private val gson = Gson()
    
    /**
     * 上传用户反馈
     * 
     * @param token 用户令牌
     * @param content 反馈内容
     * @param feedbackType 反馈类型
     * @return ResultInfoBean<Any> 上传结果
     */
    suspend fun feedback(
        token: String,
        content: String,
        feedbackType: Int
    ): ResultInfoBean<Any> {
        // Both the map building and the network call run on Dispatchers.IO, so callers may invoke
        // this from the main thread.
        return withContext(Dispatchers.IO) {
            try {
                val appVersion = "1.19.1"
                val appName = "y笔记"
                
                val deviceInfo = mapOf(
                    "appName" to appName,
                    "appVersion" to appVersion,
                    "buildVersion" to 27,
                    "deviceModel" to Build.MODEL,
                    "systemVersion" to Build.VERSION.RELEASE,
                    "systemName" to "Android",
                    "distinctId" to AnalyticsManager.distinctId()
                )
                
                // The device details travel as one JSON string inside "remark", not as separate
                // request fields.
                val deviceInfoJson = gson.toJson(deviceInfo)
                
                val params = mapOf(
                    "content" to content,
                    "feedbackType" to feedbackType,
                    "remark" to deviceInfoJson
                )
                
                NetworkHelper.makeRequest {
                    ApiClientProvider.apiService.feedback(
                        "Bearer $token",
                        CommonUtils.toRequestJson(params)
                    )
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown before the generic catch, so a cancelled coroutine
                // stops instead of returning a failure result.
                throw e
            } catch (e: Exception) {
                // An exception with a null message, such as some I/O failures, falls back to the
                // text 服务错误.
                ResultInfoBean(" -1", e.message ?: "服务错误")
            }
        }
    }
}

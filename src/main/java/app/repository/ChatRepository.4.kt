package app.repository

import app.network.ApiClientProvider
import app.network.NetworkHelper
import app.util.toRequestJson
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.ModelBean
import com.valmevio.notes.bean.RecommendBean
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.SpeechResult
import com.valmevio.notes.bean.UpgradeInfoBean
import com.valmevio.notes.bean.UserBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import app.webbridge.AppLog

class ChatRepository {

    private val TAG = "ChatRepository"


    /**
     * This never throws. "0" means success and "-1" means an empty reply, a parse failure or an
     * exception.
     */
    suspend fun getTitle(
        questionId: String, updateTitle: Boolean, token: String
    ): ResultInfoBean<String> = withContext(Dispatchers.IO) {
        val params = mutableMapOf<String, Any>()
        params["questionId"] = questionId
        params["stream"] = false
        params["updateConversationTitle"] = updateTitle
        try {
            val responseBody = ApiClientProvider.apiService.getTitle(
                "Bearer $token", params.toRequestJson()
            )
            val rawResponse = responseBody.string()
            AppLog.w(TAG, "Raw response: $rawResponse")

            // 提取并解析 JSON 数据
            val validJson = extractFirstData(rawResponse)
            AppLog.w(TAG, "Extracted JSON: $validJson")

            // An empty object counts as no data, the same as a blank string.
            if (validJson.isBlank() || validJson == "{}") {
                return@withContext ResultInfoBean("-1", "Empty response")
            }
            try {
                val jsonObj = JSONObject(validJson)
                val message = jsonObj.optString("message", "")
                AppLog.w(TAG, "message  : $message")
                // A reply without "message" still succeeds, with code "0" and an empty string.
                ResultInfoBean("0", data = message)
            } catch (e: Exception) {
                AppLog.w(TAG, "JSON parsing error: ${e.message}")
                // If the extracted text is not valid JSON, the message is pulled out by hand, and
                // "-1" is returned only when that also fails.
                val fallbackMessage = extractMessageManually(validJson)
                if (fallbackMessage != null) {
                    ResultInfoBean("0", data = fallbackMessage)
                } else {
                    ResultInfoBean("-1", "JSON parsing failed")
                }
            }
        } catch (e: Exception) {
            AppLog.w(TAG, "getTitle exception: ${e.message}")
            ResultInfoBean("-1", e.message ?: "服务错误")
        }
    }

    /**
     * This returns the raw Response without switching dispatchers, so any network exception
     * reaches the caller.
     */
    suspend fun getUserInfo(token: String): Response<ResultInfoBean<UserBean>> {
        return ApiClientProvider.apiService.getUserInfo("Bearer $token")
    }

    suspend fun getRecommendList(token: String): Response<ResultInfoBean<List<RecommendBean>>> {
        return ApiClientProvider.apiService.getRecommendList("Bearer $token")
    }

    suspend fun getUpgradeInfo(
        params: MutableMap<String, Any>
    ): ResultInfoBean<UpgradeInfoBean>? = withContext(Dispatchers.IO) {
        try {
            val response = ApiClientProvider.apiService.getUpgradeInfo(params.toRequestJson())
            // On a non-2xx reply, body() is null and the caller gets null. Only exceptions are
            // turned into a "500" result.
            val b = response.body()
            AppLog.w(TAG, "renameConversation:${response}")
            AppLog.w(TAG, "renameConversation-body:${b}")
            b
        } catch (e: Exception) {
            e.printStackTrace()
            ResultInfoBean("500", e.message ?: "Unknown Error")
        }
    }

    suspend fun getTextToAudio(
        text: String, cacheFileName: String, accountID: String,
    ): SpeechResult = withContext(Dispatchers.IO) {
        try {
            val map = mutableMapOf<String, Any>()
            map["text"] = text
            val response = ApiClientProvider.apiService.textToAudio(
                "application/json",
                "Bearer ${LoginInfo.getAuthToken()}",
                map.toRequestJson()
            )
            AppLog.e(TAG, "getTextToAudio:$response")
            if (response.isSuccessful) {
                // A missing body gives an empty path. HTTP errors and exceptions give a null path
                // instead.
                response.body()?.let {
                    val audioFilePath = saveAudioToCache(cacheFileName, it, accountID)
                    AppLog.w(TAG, "getTextToAudio-PATH:${audioFilePath}")
                    return@withContext SpeechResult(audioFilePath, true, null)
                }
                SpeechResult("", false, "返回数据为空")
            } else {
                AppLog.e(
                    TAG, "generateSpeech-code:${response.code()},message:${response.message()}"
                )
                SpeechResult(null, false, "Failed to generate speech")
            }
        } catch (e: HttpException) {
            e.printStackTrace()
            SpeechResult(null, false, "Failed to generate speech")
        } catch (e: Exception) {
            e.printStackTrace()
            SpeechResult(null, false, "Failed to generate speech")
        }
    }

    suspend fun getH5ZipSize(
        url: String
    ) : Long = withContext(Dispatchers.IO) {
        try {
            val client = OkHttpClient()
            val request = Request.Builder()
                .url(url)
                .head() // 只获取响应头
                .build()

            val response = client.newCall(request).execute()
            // contentLength() gives -1 when there is no body or the length is unknown. The catch
            // below returns -2, so callers can tell a failed request apart from an unknown size.
            val contentLength = response.body?.contentLength() ?: -1L
            // The HEAD reply is closed once its length is read.
            response.close()
            contentLength
        } catch (e: Exception) {
            e.printStackTrace()
            -2L
        }
    }

    suspend fun getFilePreview(
        url: String, token: String
    ): ResultInfoBean<String> = withContext(Dispatchers.IO) {
        try {
            // Any failure inside makeRequest or the cast becomes a "500" result.
            val bean = NetworkHelper.makeRequest {
                ApiClientProvider.apiService.getFilePreview(url, "Bearer $token")
            } as ResultInfoBean<String>
            AppLog.w(TAG, "getUserInfo:$bean")
            bean
        } catch (e: Exception) {
            ResultInfoBean("500", e.message ?: "Unknown Error")
        }
    }

    suspend fun getModelList(): ResultInfoBean<List<ModelBean>>? = withContext(Dispatchers.IO) {
        try {
            val response = ApiClientProvider.apiService.getModelList()
            val b = response.body()
            AppLog.w(TAG, "renameConversation:${response}")
            AppLog.w(TAG, "renameConversation-body:${b}")
            b
        } catch (e: Exception) {
            e.printStackTrace()
            ResultInfoBean("500", e.message ?: "Unknown Error")
        }
    }

}

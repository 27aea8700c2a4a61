package app.repository

import logging.ErrorLogger
import app.emotion.EmotionMainAdapter
import app.util.CommonUtils.toRequestJson
import app.network.ApiClientProvider
import app.network.NetworkHelper
import app.webbridge.AppLog
import app.webbridge.ProgressRequestBody
import app.webbridge.TextSplitter
import com.google.gson.Gson
import com.valmevio.notes.bean.AudioTextBean
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.SpeechResult
import com.valmevio.notes.bean.UploadFileResultBean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.lang.ref.WeakReference
import java.net.URLConnection
import java.nio.file.Files
import java.nio.file.Paths
import java.util.LinkedHashMap
import retrofit2.HttpException
import retrofit2.Response

class ChatRepository {
    /**
     * 带进度回调的文件上传
     * @param filePath 文件路径
     * @param onProgress 进度回调
     * @return 上传结果
     */
    suspend fun uploadFileWithProgress(
        filePath: String,
        onProgress: (Int) -> Unit,
        isEncrypted: Boolean
    ): ResultInfoBean<UploadFileResultBean> {
        // Runs on the IO dispatcher so the file check and the content-type probe do not block the
        // caller's thread.
        return withContext(Dispatchers.IO) {
            val job = Job()
            val scope = CoroutineScope(Dispatchers.IO + job)
            // The job is registered under the file path so the upload can be looked up and
            // cancelled by path. A second upload of the same path replaces the entry, and the weak
            // reference does not keep the job alive.
            uploadJobs[filePath] = WeakReference(job)
            try {
                val file = File(filePath)
                if (!file.exists()) {
                    return@withContext ResultInfoBean("-1", "文件不存在,请重试")
                }

                // 检测文件类型
                val contentType: String = Files.probeContentType(Paths.get(file.absolutePath))
                    ?: URLConnection.guessContentTypeFromName(file.name)
                    ?: "application/octet-stream"
                AppLog.warn(TAG, "uploadFileWithProgress:${contentType}")

                // 创建带进度的请求体
                val authToken = "Bearer ${LoginInfo.authToken}"

                val requestFile = ProgressRequestBody(file, contentType, onProgress)
                val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
                // The flag travels as a plain-text multipart part holding "true" or "false".
                val isEncryptedRequestBody = isEncrypted.toString().toRequestBody("text/plain".toMediaType())

                // 在协程内执行上传操作
                val deferred = CompletableDeferred<ResultInfoBean<UploadFileResultBean>>()
                // The request runs on the separately registered job rather than as a child of this
                // call, so cancelling that job stops it.
                scope.launch {
                    try {
                        // 调用上传接口
                        val result = ApiClientProvider.longApiService.uploadFileEncrypted(authToken, body, isEncryptedRequestBody)
                        AppLog.warn(TAG, "uploadFileWithProgress:${Gson().toJson(result)}")
                        deferred.complete(result) // 将结果传递给Deferred
                    }
                    catch (e: Exception) {
                        AppLog.error(TAG, "${"uploadFileWithProgress-"}${e.message}")
                        deferred.complete(ResultInfoBean("-1", e.message ?: "服务错误")) // 处理错误
                    }
                }
                return@withContext deferred.await()

            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext ResultInfoBean("-1", e.message ?: "服务错误")
            }
        }
    }

    /**
     * 删除上传文件参数for encrypt api
     * */
    suspend fun deleteUploadedFileEncrypted(filePath: String, fileId: String): Response<ResultInfoBean<Any>> {
        val authToken = "Bearer ${LoginInfo.authToken}"
        AppLog.error(TAG, "deleteUploadedFileEncrypted:${fileId}")
        return ApiClientProvider.longApiService.deleteFileEncrypted(authToken, fileId)
    }

    suspend fun feedback(
        questionId: String,
        content: String,
        feedbackType: Int,
        token: String
    ): ResultInfoBean<Any> {
        return withContext(Dispatchers.IO) {
            try {
                val params = LinkedHashMap<String, Any>()
                params["questionId"] = questionId
                params["content"] = content
                params["feedbackType"] = feedbackType
                NetworkHelper.makeRequest {
                     ApiClientProvider.apiService.feedback("Bearer $token", toRequestJson(params))
                }
            } catch (e: Exception) {
                ResultInfoBean(" -1", e.message ?: "服务错误")
            }
        }
    }

    /**
     * Generate speech
     */
    suspend fun generateSpeech(
        text: String,
        model: String,
        voice: String,
        token: String,
        fileName: String
    ): SpeechResult {
        val authToken = "Bearer $token"
        return withContext(Dispatchers.IO) {
            try {
                // The text is cut into pieces of at most 100 characters, and only the first piece
                // is sent. If the split yields no pieces, the indexing throws and the generic
                // catch returns a failed result.
                val resultArr = TextSplitter.splitString(text, 100)
                AppLog.warn(TAG, "${"generateSpeech-"}${"result_array:"}${resultArr[0]}")

                val params = mutableMapOf(
                    "model" to model,
                    "input" to "<${resultArr[0]}>",
                    "voice" to voice
                )
                AppLog.warn(TAG, "${"generateSpeech"}")
                val response = ApiClientProvider.domainService.speech(authToken, toRequestJson(params))
                if (response.isSuccessful) {
                    response.body()?.let { body ->
                        val path: String = saveAudioToCache(fileName, body, "${System.currentTimeMillis()}.mp3")
                        SpeechResult(path, true, null)

                    } ?: SpeechResult("", false, "返回数据为空")
                } else {
                    AppLog.error(TAG, "${"generateSpeech-"}${"code:"}${response.code()},${"message:"}${response.message()}")
                    SpeechResult(null, false, "Failed to generate speech")
                }
            } catch (e: HttpException) {
                e.printStackTrace()
                SpeechResult(null, false, "HTTP error: ${e.message}")
            } catch (e: Exception) {
                e.printStackTrace()
                SpeechResult(null, false, EmotionMainAdapter.appendExceptionMessage(e, StringBuilder("error: ")))
            }
        }
    }

    /**
     * 转录音频
     */
    suspend fun getAudioText(path: String, model: String, token: String): ResultInfoBean<AudioTextBean>? {
        return withContext(Dispatchers.IO) {
            try {
                val file = File(path)
                if (!file.exists()) {
                    // A missing file returns null, which is the same result as a failed request.
                    return@withContext null
                }
                val requestFile = file.asRequestBody("audio/mpeg".toMediaTypeOrNull())
                val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
                val modelBody = MultipartBody.Part.createFormData("model", model)
                val response = NetworkHelper.makeRequest<ResultInfoBean<AudioTextBean>> {
                        ApiClientProvider.domainService.transcribeAudio("Bearer $token", modelBody, body)
                }
                AppLog.debug(TAG, "${"getAudioText-"}"+ "${"Transcription:"}" + "code:${response.isSuccess()},"+ "mes:${response.msg}, "+ "${response.data}")
                response
            } catch (e: Exception) {
                ErrorLogger.logFailure(e, StringBuilder("getAudioText-Request failed"), TAG)
                null
            }
        }
    }


}

/*
 * Wraps the notes backend for voice chat: it transcribes a recorded audio file, streams a chat
 * answer over server-sent events, turns text into a cached audio file, uploads files as
 * cancellable jobs and fetches user info. Most suspending calls switch to Dispatchers.IO and turn
 * failures into ResultInfoBean or SpeechResult values instead of throwing, while the chat stream
 * reports results only through its callbacks. Two pieces of state are shared: one current
 * EventSource, which fetchAskSSE replaces after closeSSE cancels the old one, and a map from file
 * path to weak job references that the cancel methods read.
 */
package app.repository

import android.annotation.SuppressLint
import app.network.ApiClientProvider
import app.network.NetworkHelper
import app.network.SafeTextBuffer
import app.util.CommonUtils
import com.google.gson.Gson
import com.valmevio.notes.bean.AudioTextBean
import com.valmevio.notes.bean.ChatModelBean
import com.valmevio.notes.bean.ChatQuestionBean
import com.valmevio.notes.bean.GptAnswerStreamBean
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.SpeechResult
import com.valmevio.notes.bean.UploadFileResultBean
import com.valmevio.notes.bean.UserBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.webbridge.AppLog
import app.webbridge.ProgressRequestBody
import app.webbridge.RandomStrings
import logging.ErrorLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import retrofit2.HttpException
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URLConnection
import java.net.UnknownHostException
import java.nio.file.Files
import java.nio.file.Paths
import java.util.concurrent.ConcurrentHashMap

/**
 * Takes no constructor arguments; every HTTP client is reached through ApiClientProvider, so
 * instances differ only in their open SSE stream and their upload-job map.
 */
class VoiceChatRepository {

    /**
     * Only one stream is tracked: fetchAskSSE cancels whatever is stored here before storing the
     * new one, and closeSSE sets it back to null.
     */
    var currentEventSource: EventSource? = null   // 🔥 保存当前 SSE 连接
    /**
     * Keyed by file path, so a second upload of the same path overwrites the entry and
     * cancelUpload then reaches only the newest job; entries stay after an upload ends, and get()
     * may return null once the job is collected.
     */
    private val uploadJobs: MutableMap<String, WeakReference<Job>> = ConcurrentHashMap()

    private val TAG = "ZT5-VoiceChatRepository"

    /**
     * Copies the whole response stream into dir/fileName, overwriting any existing file, and
     * returns its absolute path.
     */
    private fun saveAudioToCache(dir: String, body: ResponseBody, fileName: String): String {
        val expectedSize = body.contentLength()
        val file = File(dir, fileName)
        // use closes both streams even if the copy throws; such an exception reaches the catch
        // blocks in getTextToAudio.
        FileOutputStream(file).use { output ->
            body.byteStream().use { input ->
                input.copyTo(output)
            }
        }
        val fileSize = file.length()
        AppLog.error("ZT5-AudioSave", "Expected Size: $expectedSize bytes, Actual Size: $fileSize bytes")

        // contentLength is -1 when the server sends no length, so the check runs only for positive
        // values; a mismatch is only logged and the path is still returned.
        if (expectedSize > 0 && fileSize != expectedSize) {
            AppLog.error("ZT5-AudioSave", "Download incomplete! File size mismatch!")
        }
        return file.absolutePath
    }

    /**
     * A missing file returns code "408" before any request is made; otherwise the file goes out as
     * the multipart part "file" typed audio/mpeg, whatever its extension.
     */
    suspend fun getAudioToText(filePath: String,token:String): ResultInfoBean<AudioTextBean> = withContext(Dispatchers.IO) {
        val audioFile = File(filePath)
        if (!audioFile.exists()){
            return@withContext ResultInfoBean("408","录音失败,请重试")
        }
        val audioRequestBody = audioFile.asRequestBody("audio/mpeg".toMediaTypeOrNull())
        val audioPart = MultipartBody.Part.createFormData("file", audioFile.name, audioRequestBody)
        try {
            val response = NetworkHelper.makeRequest{
                ApiClientProvider.apiService.audioToText("Bearer " + token,audioPart)
            }
            AppLog.debug(TAG,"getAudioToText-Transcription-code:${response.isSuccess()} ,msg:${response.msg},${response.data}")
            // The server result from NetworkHelper.makeRequest is passed back unchanged, success
            // or not.
            return@withContext response
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorLogger.logFailure(e, StringBuilder("getAudioToText-Request failed:"), TAG)
            // Unknown host, refused connection and timeout all map to the same no-network message;
            // any other exception uses its localized message or the generic fallback, and all of
            // them carry code "500".
            val error = if( e is UnknownHostException ||  // 当前无网
                            e is ConnectException ||      // 网络未连接
                            e is SocketTimeoutException
            ){
                "当前无网，请连接网络后重试"
            }else{
                e.localizedMessage?: "服务异常,请稍后尝试"
            }
            return@withContext ResultInfoBean("500",error)
        }
    }

    /**
     * Returns as soon as the EventSource is created and does not wait for the answer; onAnswer,
     * onDone and onError run later on the SSE client's thread.
     */
    suspend fun fetchAskSSE(
        token: String,
        messages: List<ChatQuestionBean>,
        model: String,
        questionId: Int,
        onAnswer: (GptAnswerStreamBean) -> Unit,
        onDone: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        // stream set to true asks the server for an event stream; CommonUtils.toRequestJson
        // serializes this map as the POST body.
        val askPayload = mutableMapOf<String, Any>(
            "model" to model,
            "messages" to messages,
            "questionId" to questionId,
            "stream" to true,
            "conversationType" to 4
        )

        AppLog.error(TAG, "fetchAskSSE")
        withContext(Dispatchers.IO) {
            // Runs before the new request so that at most one live stream is held in
            // currentEventSource.
            closeSSE() // 先关闭旧的 SSE
            val request = Request.Builder()
                .url("https://api.notes-service.example/api/v1/fetchAsk")
                .header("Accept", "text/event-stream") // 明确声明接收 SSE
                .header("Content-Type", "application/json")
                .header("Authorization", "Bearer $token")
                .post(CommonUtils.toRequestJson(askPayload))
                .build()
            // Created once per request, so every chunk bean from this answer shares the same id,
            // while sign below is drawn fresh on each flush.
            val id = RandomStrings.generateRandomString()
            // Also computed once, so all chunks of one answer carry the same createTime.
            val time: Int = System.currentTimeMillis().toInt()

            val gson = Gson()
            // Each text that SafeTextBuffer passes out becomes one TYPE_CONTENT bean sent to
            // onAnswer; addText feeds it and checkAndFlush pushes out what is held.
            val safeBuffer = SafeTextBuffer { safeText ->
                val bean = GptAnswerStreamBean(
                    text = safeText,
                    type = GptAnswerStreamBean.TYPE_CONTENT
                )
                bean.id = id
                bean.sign = RandomStrings.generateRandomString()
                bean.createTime = time
                onAnswer(bean)
                ErrorLogger.logMessage("fetchAskSSE-safeBuffer: ", safeText, TAG)
            }

            val factory = EventSources.createFactory(ApiClientProvider.sseClient)
            currentEventSource = factory.newEventSource(request, object : EventSourceListener() {
                override fun onOpen(eventSource: EventSource, response: Response) {
                    AppLog.error(TAG, "SSE 连接已建立")
                }
                override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                    AppLog.error(TAG, "收到数据: $data")
                    try { // 检查是否结束
                        // The literal [DONE] event ends the answer; flushing first makes the last
                        // held text reach onAnswer before onDone, which always gets an empty
                        // string.
                        if (data == "[DONE]") {
                            AppLog.warn(TAG, "fetchAskSSE-onEvent-end")
                            safeBuffer.checkAndFlush()
                            onDone("") // 通知调用方完成
                        } else {// 解析可能的 JSON 数据
                            val bean = gson.fromJson(data, ChatModelBean::class.java)
                            AppLog.warn(TAG, "fetchAskStreamAsync-bean:$bean")

                            // Only the first choice's delta is read; an empty choices list makes
                            // get(0) throw, which lands in the catch below.
                            val content: String? = bean?.choices?.get(0)?.delta?.content
                            // Null or empty deltas are skipped, so nothing is buffered for events
                            // that carry no text.
                            if (!content.isNullOrEmpty()) {
                                safeBuffer.addText(content)
                            }
                        }
                    } catch (e: Exception) {// 处理可能的JSON解析错误
                        // Held text is flushed before the error is reported; the stream itself
                        // stays open and later events are still handled.
                        safeBuffer.checkAndFlush()
                        onError(e.message ?: "解析出错了")
                    }
                }

                // Closing only flushes; completion is signalled to the caller solely by the [DONE]
                // event.
                override fun onClosed(eventSource: EventSource) {
                    AppLog.error(TAG, "SSE 连接已关闭")
                    safeBuffer.checkAndFlush()
                }

                override fun onFailure(
                    eventSource: EventSource,
                    t: Throwable?,
                    response: Response?
                ) {
                    // t can be null, so the message falls back to the generic parse-error text
                    // passed to onError.
                    AppLog.error(TAG, "SSE 连接失败: ${t?.message}")
                    safeBuffer.checkAndFlush()
                    onError(t?.message ?: "解析出错了")
                }
            })
        }
    }

    /**
     * Uses the stored login token from LoginInfo, not a parameter, and on success writes the audio
     * to dir/fileName through saveAudioToCache.
     */
    suspend fun getTextToAudio(
        text: String,
        dir: String,fileName: String
    ): SpeechResult = withContext(Dispatchers.IO) {
        try {
            val storageParams  = mutableMapOf<String, Any>(
                "text" to text
            )
            val response = ApiClientProvider.apiService.textToAudio(
                contentType = "application/json",
                token = "Bearer ${LoginInfo.getAuthToken()}",
                requestBody = CommonUtils.toRequestJson(storageParams)
            )
            AppLog.error(TAG,"getTextToAudio:${response}")
            // isSuccessful means a 2xx status; any other status returns the HTTP message with the
            // default filePath.
            if (response.isSuccessful) {
                val body = response.body()
                // A 2xx reply without a body yields a failed result with an empty path.
                return@withContext body?.let {
                    val file = saveAudioToCache(dir,it,fileName)

                    val path = file
                    AppLog.warn(TAG,"getTextToAudio-PATH:$path")
                    SpeechResult(filePath = path, isSuccess = true)
                } ?: run { SpeechResult(filePath = "", isSuccess = false, message = "返回数据为空") }
            } else {
                AppLog.error(TAG,"generateSpeech-code:${response.code()},message:${response.message()}")
                return@withContext SpeechResult(isSuccess = false, message =  response.message())
            }
        } catch (e: HttpException) {
            e.printStackTrace()
            SpeechResult(isSuccess = false, message = "网络异常,请稍后尝试")
        } catch (e: Exception) {
            e.printStackTrace()
            SpeechResult(isSuccess = false, message = "服务异常,请稍后尝试")
        }
    }

    // 管理并取消上传的 Job
    @SuppressLint("NewApi")
    suspend fun uploadFile(
        filePath: String,
        aiGenerated: Boolean = true,
        cloudGenerated: Boolean = false,
        onProgress: ((Int) -> Unit)? = null  // 进度回调
    ): ResultInfoBean<UploadFileResultBean> = withContext(Dispatchers.IO) {
        // The upload runs in its own scope, outside the caller's coroutine, so cancelUpload can
        // cancel it by path from anywhere.
        val job = Job()  // 创建一个 Job
        val runningScope = CoroutineScope(Dispatchers.IO + job)
        uploadJobs[filePath] = WeakReference(job)  // 保存 Job 引用
        try {
            val file = File(filePath)
            if (!file.exists()) {
                return@withContext ResultInfoBean("-1", "文件不存在,请重试")
            }

            // Type lookup falls back in order: the file system's probe, then a guess from the
            // name, then application/octet-stream when both return null.
            val mimeType = Files.probeContentType(Paths.get(file.absolutePath)) ?: URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
            AppLog.warn(TAG,"uploadFile:${mimeType}")

            val authToken = "Bearer ${LoginInfo.getAuthToken()}"

            // ProgressRequestBody reports upload progress; the lambda wraps the optional callback,
            // so a null onProgress just discards the values.
            val fileRequestBody = ProgressRequestBody(
                file = file,
                contentType = mimeType,
                onProgress = { progress ->
                    onProgress?.invoke(progress)
                }
            )
            val filePart = MultipartBody.Part.createFormData("file", file.name, fileRequestBody)

            // Both flags go out as text/plain parts holding "true" or "false": aiGenerated fills
            // the encrypted field and cloudGenerated fills parseFile.
            val aiGeneratedParam = aiGenerated.toString().toRequestBody("text/plain".toMediaType())  // 设置 AI 生成标志
            val cloudGeneratedParam = cloudGenerated.toString().toRequestBody("text/plain".toMediaType())  // 设置云存储标志

            // Bridges the launched job and this coroutine; only the first complete call takes
            // effect, so invokeOnCompletion supplies a result only when the job ends without the
            // body having completed it, such as a cancel before it starts, and await never waits
            // forever.
            val resultDeferred = CompletableDeferred<ResultInfoBean<UploadFileResultBean>>()

            runningScope.launch {
                try {
                    val result = ApiClientProvider.longApiService.uploadFileEncrypted(
                        authToken = authToken,
                        file = filePart,
                        encrypted = aiGeneratedParam,
                        parseFile = cloudGeneratedParam
                    )
                    AppLog.warn(TAG, "uploadFile:${Gson().toJson(result)}")
                    resultDeferred.complete(result)
                } catch (e: Exception) {
                    // A cancellation during the call is also an Exception here, so a cancelled
                    // upload returns code "-1" with the cancellation message.
                    resultDeferred.complete(ResultInfoBean("-1", e.message ?: "服务错误"))
                }
            }.invokeOnCompletion { cause ->
                resultDeferred.complete(ResultInfoBean("-1", cause?.message ?: "服务错误"))
            }
            return@withContext resultDeferred.await()
        } catch (e: Exception) {
            // Catches failures while building the request, such as an IOException from
            // probeContentType, before anything is launched.
            e.printStackTrace()
            return@withContext ResultInfoBean("-1", e.message ?: "服务错误")
        }
    }

    /**
     * Same flow as the overload above, but the file body is a plain asRequestBody with no progress
     * reporting.
     */
    @SuppressLint("NewApi")
    suspend fun uploadFile(
        filePath: String,
        aiGenerated: Boolean = true,
        cloudGenerated: Boolean = false
    ): ResultInfoBean<UploadFileResultBean> = withContext(Dispatchers.IO) {
        var job: Job
        job = Job()  // 创建一个 Job
        val runningScope = CoroutineScope(Dispatchers.IO + job)
        uploadJobs[filePath] = WeakReference(job)  // 保存 Job 引用
        try {
            val file = File(filePath)
            if (!file.exists()) {
                return@withContext ResultInfoBean("-1", "文件不存在,请重试")
            }

            val mimeType =
                Files.probeContentType(Paths.get(file.absolutePath)) ?: URLConnection.guessContentTypeFromName(
                    file.name
                ) ?: "application/octet-stream"
            AppLog.warn(TAG,"uploadFile:${mimeType}")

            val authToken = "Bearer ${LoginInfo.getAuthToken()}"

            val filePart = MultipartBody.Part.createFormData(
                "file",
                file.name,
                file.asRequestBody(mimeType.toMediaTypeOrNull())
            )

            val aiGeneratedParam =
                aiGenerated.toString().toRequestBody("text/plain".toMediaType())  // 设置 AI 生成标志
            val cloudGeneratedParam =
                cloudGenerated.toString().toRequestBody("text/plain".toMediaType())  // 设置云存储标志


            // Same first-wins rule as the progress overload: the body's result wins, and the
            // completion handler covers a job that ends without one.
            val resultDeferred = CompletableDeferred<ResultInfoBean<UploadFileResultBean>>()

            runningScope.launch {
                try {
                    val result = ApiClientProvider.longApiService.uploadFileEncrypted(
                        authToken = authToken,
                        file = filePart,
                        encrypted = aiGeneratedParam,
                        parseFile = cloudGeneratedParam
                    )
                    AppLog.warn(TAG, "uploadFile:${Gson().toJson(result)}")
                    resultDeferred.complete(result)
                } catch (e: Exception) {
                    resultDeferred.complete(ResultInfoBean("-1", e.message ?: "服务错误"))
                }
            }.invokeOnCompletion { cause ->
                resultDeferred.complete(ResultInfoBean("-1", cause?.message ?: "服务错误"))
            }
            return@withContext resultDeferred.await()
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext ResultInfoBean("-1", e.message ?: "服务错误")
        }
    }
    // 取消指定文件的上传
    suspend fun cancelUpload(filePath: String) = withContext(Dispatchers.IO) {
        // A path with no entry, or whose job was already collected, cancels nothing; the entry is
        // removed either way.
        uploadJobs[filePath]?.get()?.cancel()
        uploadJobs.remove(filePath)
        ErrorLogger.logMessage("Upload cancelled for filePath: ", filePath, TAG)
    }

    // 取消所有上传
    suspend fun cancelAllUploads() = withContext(Dispatchers.IO) {
        // Cancels every job still reachable through its weak reference, then empties the map, so
        // uploads started afterwards are tracked afresh.
        uploadJobs.values.forEach { it.get()?.cancel() }  // 取消所有上传的协程
        uploadJobs.clear()  // 清空列表
        AppLog.warn(TAG, "All uploads cancelled and cleared.")
    }

    /**
     * Same pattern as getAudioToText: cancellation is rethrown, but every other error becomes code
     * "500" with the raw exception message.
     */
    suspend fun getUserInfo(token: String): ResultInfoBean<UserBean> = withContext(Dispatchers.IO) {
        try {
            val result = NetworkHelper.makeRequest{
                ApiClientProvider.apiService.getUserInfo("Bearer $token")
            }
            AppLog.warn(TAG,"getUserInfo:${result}")
            return@withContext result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return@withContext ResultInfoBean<UserBean>(code = "500", e.message ?: "Unknown Error")
        }
    }

    fun isCancel(): Boolean? {
        return null
    }
    fun closeSSE() {
        // Cancels and then clears the stored stream, so a second call, or a call with no open
        // stream, only prints.
        currentEventSource?.let {
            it.cancel()   // 取消 SSE 连接
            currentEventSource = null
        }
        println("SSE 连接已手动关闭")
    }

    fun cancelRequest() {

    }

}

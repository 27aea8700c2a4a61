/*
 * Wraps calls to a notes backend: it fetches a note count, creates and updates notes through JSON
 * bodies, uploads a local file as multipart, and streams generated analysis over server-sent
 * events. The request-response methods switch to the IO dispatcher and rethrow coroutine
 * cancellation. Any other exception becomes a ResultInfoBean carrying an error code and message.
 * textAnalysisSSE and imageAnalysisSSE share the currentEventSource field: each closes the stream
 * stored there before opening its own, and closeSSE cancels whichever stream is stored.
 * fileAnalysisSSESuspend keeps its stream local and suspends until a "[DONE]" event, an error,
 * cancellation or a 60-second timeout settles it.
 */
package app.repository

import android.annotation.SuppressLint
import app.util.toRequestJson
import logging.ErrorLogger
import app.network.ApiClientProvider
import app.network.NetworkHelper
import app.network.SafeTextBuffer
import com.google.gson.Gson
import com.valmevio.notes.bean.GptAnswerStreamBean
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.UploadFileResultBean
import com.valmevio.notes.bean.db.NotesDraftsBean
import com.valmevio.notes.bean.notes.NoteNumberBean
import com.valmevio.notes.bean.notes.NotesBeanNetwork
import com.valmevio.notes.bean.notes.TextAnalysisBean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URLConnection
import java.nio.file.Files
import java.nio.file.Paths
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import app.webbridge.AppLog
import app.webbridge.RandomStrings

class LinkAnalysisRepository {
    /**
     * Log tag passed to every AppLog and ErrorLogger call in this class.
     */
    private val TAG = "ZT5-LinkAnalysisRepository"

    /**
     * Requests the note number for the given token, which is sent as a Bearer authorization
     * header. A failure other than cancellation becomes an error ResultInfoBean whose message
     * falls back to a fixed text when the exception has none.
     */
    suspend fun getNoteNumber(token: String): ResultInfoBean<NoteNumberBean> {
        return withContext(Dispatchers.IO) {
            try {
                AppLog.error(TAG,"getProductList")
                NetworkHelper.makeRequest {
                    ApiClientProvider.apiService.getNoteNumber(
                        "Bearer ${token}"
                    )
                }
            } catch (e: CancellationException) {
                // CancellationException is itself an Exception, so this catch has to come before
                // the general one. Otherwise cancellation would be turned into an error result and
                // the caller's coroutine would not stop.
                throw e
            } catch (e: Exception) {
                ResultInfoBean(
                    " -1",
                    e.message ?: "服务错误",
                )
            }
        }
    }
    /**
     * Creates a note from whichever optional fields are given; noteType is the only field that is
     * always sent. A null argument is left out of the body rather than sent as null. For example,
     * title="A" and noteType=1 with nothing else produce {"noteType":1,"title":"A"}. Failures
     * other than cancellation become code "500".
     */
    suspend fun addNote(title: String? = null,
                        content: String? = null,
                        originContent: String? = null,
                        noteType: Int,
                        prompt: String? = null,
                        source: String? = null,
                        audioDuration: Int? = null,
                        remark: String? = null,
                        createTimeInterval: Int? = null,
                        imageSources: List<NotesDraftsBean.ImageSourece>? = null,
                        noteNumber: String? = null,
                        intention: String? = null,
                        templateId: Int? = null):ResultInfoBean<NotesBeanNetwork>{
        return withContext(Dispatchers.IO)  {
            try {
                val paramsMap = mutableMapOf<String,Any>().apply {
                    put("noteType",noteType)
                    prompt?.let { put("prompt", it)}
                    title?.let { put("title", it)}
                    content?.let { put("content",it)}
                    intention?.let { put("intention",it)}
                    originContent?.let { put("originContent",it)}
                    source?.let { put("source",it)}
                    audioDuration?.let { put("audioDuration",it)}
                    remark?.let { put("remark",it)}
                    createTimeInterval?.let { put("createTimeInterval",it)}
                    // An empty image list is left out just like a null one, so the server never
                    // receives an empty multimodalImageSource array.
                    if (!imageSources.isNullOrEmpty()){
                        put("multimodalImageSource", imageSources)
                    }
                    noteNumber?.let { put("noteNumber",it)}
                    templateId?.let {put("templateId",it)}
                }
                // Logs the whole parameter map, including any note content, before the request is
                // sent.
                AppLog.warn(TAG,"addNote-request:${paramsMap}")
                // The map is converted to a JSON request body by toRequestJson, and
                // NetworkHelper.makeRequest runs the service call; whatever it returns is passed
                // back unchanged.
                val result = NetworkHelper.makeRequest {
                    ApiClientProvider.apiService.addNote(paramsMap.toRequestJson())
                }
                AppLog.warn(TAG,"result:${Gson().toJson(result)}")
                return@withContext result
            } catch (e: CancellationException) {
                throw e
            }catch (e: Exception) {
                return@withContext ResultInfoBean(
                    code = "500",
                    msg = e.message ?: "Unknown Error"
                )
            }
        }

    }

    /**
     * Holds the stream opened by the latest textAnalysisSSE or imageAnalysisSSE call, and closeSSE
     * sets it back to null. fileAnalysisSSESuspend never stores its stream here, so closeSSE does
     * not stop that stream.
     */
    var currentEventSource: EventSource? = null

    /**
     * 手动关闭 SSE 连接
     */
    fun closeSSE() {
        // Cancelling and then clearing makes repeated calls harmless: a second call finds null and
        // only prints the message.
        currentEventSource?.let {
            it.cancel()
            currentEventSource = null
        }
        println("SSE 连接已手动关闭")
    }

    /**
     * Starts a streaming analysis of text for noteId and returns once the stream has been created,
     * not when it ends. Results arrive later through the three callbacks, on OkHttp's listener
     * threads. The body always has stream=true; prompt is added only when it is non-null.
     */
    suspend fun textAnalysisSSE(
        token: String,
        prompt: String? = null,
        text: String,
        noteId: Int,
        onAnswering: (GptAnswerStreamBean) -> Unit,
        onComplete: (String?)-> Unit,
        onError: (msg:String)-> Unit
    ) {
        val paramsMap = mutableMapOf<String,Any>().apply {
            put("noteId",noteId)
            put("stream",true)
            put("text",text)
            prompt?.let { put("prompt", it)}
        }
        AppLog.error(TAG,"textAnalysisSSE")
        // closeSSE runs first so that a text or image stream still open from an earlier call is
        // cancelled before the new one replaces it in currentEventSource.
        withContext(Dispatchers.IO) {
            // 1. 先关闭旧连接（防止多次调用叠加）
            closeSSE()
            val request = Request.Builder()
                .url("https://api.notes.example/api/v1/note/generate")
                .header("Accept", "text/event-stream")
                .header("Content-Type","application/json")
                .header("Authorization", "Bearer $token")
                .post(paramsMap.toRequestJson())
                .build()
            // easyID and easyTime are fixed once per call, so every chunk from this stream carries
            // the same id and createTime. sign and the second constructor argument get a fresh
            // random string for each chunk.
            val easyID = RandomStrings.generateRandomString()
            val easyTime = (System.currentTimeMillis()).toInt()
            val gson = Gson()
            // Each string that SafeTextBuffer hands to this lambda is wrapped in a
            // GptAnswerStreamBean and passed to onAnswering. checkAndFlush is called on every
            // ending path before onComplete or onError.
            val safeBuffer = SafeTextBuffer{newStr->
                val answerStreamBean = GptAnswerStreamBean(newStr,RandomStrings.generateRandomString())
                answerStreamBean.id = easyID
                answerStreamBean.sign = RandomStrings.generateRandomString()
                answerStreamBean.createTime = easyTime
                onAnswering(answerStreamBean)
                ErrorLogger.log("textAnalysisSSE-safeBuffer: ",newStr,TAG)
            }

            // 3. 创建事件监听器
            val eventSourceListener: EventSourceListener = object : EventSourceListener() {
                override fun onOpen(eventSource: EventSource, response: okhttp3.Response) {
                    AppLog.error(TAG,"SSE 连接已建立")
                }

                override fun onEvent(
                    eventSource: EventSource,
                    id: String?,
                    type: String?,
                    data: String
                ) {
                    AppLog.error(TAG,"收到数据: $data")
                    try {
                        // "[DONE]" is the end marker. Any other payload is parsed as a
                        // TextAnalysisBean, and only a non-empty message is given to the buffer,
                        // so events with a null or empty message add nothing.
                        if(data != "[DONE]") {
                            val bean = gson.fromJson(data,TextAnalysisBean::class.java)
                            AppLog.warn(TAG,"textAnalysisSSE-bean:${bean}")
                            //回答中,数据没有结束
                            if (bean != null && !bean.message.isNullOrEmpty()) {
                                // The non-null assertion holds because the condition just above
                                // excludes a null message.
                                safeBuffer.addText(bean.message!!)
                            }
                        }else {
                            AppLog.warn(TAG,"textAnalysisSSE-onEvent-end")
                            //宣布回答结束,这里也还是需要控制
                            safeBuffer.checkAndFlush()
                            // onComplete always receives an empty string here; the generated text
                            // has already gone out through onAnswering.
                            onComplete("")
                        }
                    } catch (e: Exception) {
                        // A payload that Gson cannot parse lands here. Buffered text is flushed
                        // first, then onError gets the exception message or the fixed fallback
                        // text.
                        safeBuffer.checkAndFlush()
                        onError(e.message ?: "解析出错了")
                    }
                }

                // onClosed only flushes the buffer. It reports neither completion nor error, so
                // callers learn that the stream ended only from "[DONE]" or from onFailure.
                override fun onClosed(eventSource: EventSource) {
                    // 正常关闭
                    AppLog.error(TAG,"SSE 连接已关闭")
                    safeBuffer.checkAndFlush()
                }

                // t is null when OkHttp rejects the HTTP response itself rather than failing with
                // an exception; in that case the fallback text is reported.
                override fun onFailure(
                    eventSource: EventSource,
                    t: Throwable?,
                    response: okhttp3.Response?
                ) {
                    AppLog.error(TAG,"SSE 连接失败: ${t?.message}")
                    safeBuffer.checkAndFlush()
                    onError(t?.message ?: "解析出错了")
                }
            }

            // newEventSource starts the connection asynchronously on sseClient, so this function
            // returns before any event arrives. Storing the source lets the next call or closeSSE
            // cancel it.
            currentEventSource = EventSources.createFactory(ApiClientProvider.sseClient).newEventSource(request, eventSourceListener)
        }
    }

    /**
     * Works like textAnalysisSSE against the same endpoint, except the body carries key instead of
     * text. Both functions use currentEventSource, so starting one cancels a running stream of the
     * other.
     */
    suspend fun imageAnalysisSSE(
        token: String,
        prompt: String? = null,
        key: String,
        noteId: Int,
        onAnswering: (GptAnswerStreamBean) -> Unit,
        onComplete: (String?)-> Unit,
        onError: (msg:String)-> Unit
    ) {
        val paramsMap = mutableMapOf<String,Any>().apply {
            put("noteId",noteId)
            put("stream",true)
            put("key",key)
            prompt?.let { put("prompt", it)}
        }
        AppLog.error(TAG,"imageAnalysisSSE")
        withContext(Dispatchers.IO) {
            // 1. 先关闭旧连接（防止多次调用叠加）
            closeSSE()
            val request = Request.Builder()
                .url("https://api.notes.example/api/v1/note/generate")
                .header("Accept", "text/event-stream")
                .header("Content-Type","application/json")
                .header("Authorization", "Bearer $token")
                .post(paramsMap.toRequestJson())
                .build()
            // As in textAnalysisSSE, the id and createTime stay the same for the whole stream,
            // while sign is drawn fresh for each chunk.
            val easyID = RandomStrings.generateRandomString()
            val easyTime = (System.currentTimeMillis()).toInt()
            val gson = Gson()
            val safeBuffer = SafeTextBuffer{newStr->
                val answerStreamBean = GptAnswerStreamBean(newStr,RandomStrings.generateRandomString())
                answerStreamBean.id = easyID
                answerStreamBean.sign = RandomStrings.generateRandomString()
                answerStreamBean.createTime = easyTime
                onAnswering(answerStreamBean)
                ErrorLogger.log("imageAnalysisSSE-safeBuffer: ",newStr,TAG)
            }

            // 3. 创建事件监听器
            val eventSourceListener: EventSourceListener = object : EventSourceListener() {
                override fun onOpen(eventSource: EventSource, response: okhttp3.Response) {
                    AppLog.error(TAG,"SSE 连接已建立")
                }

                override fun onEvent(
                    eventSource: EventSource,
                    id: String?,
                    type: String?,
                    data: String
                ) {
                    AppLog.error(TAG,"收到数据: $data")
                    try {
                        // Only the end marker triggers completion. Every other event is parsed,
                        // and only a non-empty message reaches the buffer.
                        if(data != "[DONE]") {
                            val bean = gson.fromJson(data,TextAnalysisBean::class.java)
                            AppLog.warn(TAG,"imageAnalysisSSE-bean:${bean}")
                            //回答中,数据没有结束
                            if (bean != null && !bean.message.isNullOrEmpty()) {
                                safeBuffer.addText(bean.message!!)
                            }
                        }else {
                            AppLog.warn(TAG,"imageAnalysisSSE-onEvent-end")
                            //宣布回答结束,这里也还是需要控制
                            safeBuffer.checkAndFlush()
                            // Pending text is flushed before onComplete, which again gets an empty
                            // string.
                            onComplete("")
                        }
                    } catch (e: Exception) {
                        safeBuffer.checkAndFlush()
                        onError(e.message ?: "解析出错了")
                    }
                }

                override fun onClosed(eventSource: EventSource) {
                    // 正常关闭
                    AppLog.error(TAG,"SSE 连接已关闭")
                    // Flushes any remaining text without calling onComplete or onError.
                    safeBuffer.checkAndFlush()
                }

                override fun onFailure(
                    eventSource: EventSource,
                    t: Throwable?,
                    response: okhttp3.Response?
                ) {
                    AppLog.error(TAG,"SSE 连接失败: ${t?.message}")
                    safeBuffer.checkAndFlush()
                    // A null throwable falls back to the fixed text, just as in textAnalysisSSE.
                    onError(t?.message ?: "解析出错了")
                }
            }

            currentEventSource = EventSources.createFactory(ApiClientProvider.sseClient).newEventSource(request, eventSourceListener)
        }
    }

    /**
     * Updates a note's prompt and template. All three fields are required and always sent. This
     * overload and the next both call updateNote and differ only in the fields they send; Kotlin
     * picks between them by the argument list.
     */
    suspend fun udpateNote(noteId: Int, prompt:String, templateId: Int): ResultInfoBean<Any> {
        return withContext(Dispatchers.IO)  {
            try {
                val paramsMap = mutableMapOf<String,Any>().apply {
                    put("prompt",prompt)
                    put("templateId",templateId)
                    put("noteId",noteId)
                }
                val result = NetworkHelper.makeRequest {
                    ApiClientProvider.apiService.updateNote(paramsMap.toRequestJson())
                }
                // Logging comes after the request, so when makeRequest throws, both log lines are
                // skipped and only the "500" result is returned.
                AppLog.warn(TAG,"udpateNote:${paramsMap}")
                AppLog.warn(TAG,"result:${Gson().toJson(result)}")
                return@withContext result
            } catch (e: CancellationException) {
                throw e
            }catch (e: Exception) {
                return@withContext ResultInfoBean(
                    code = "500",
                    msg = e.message ?: "Unknown Error"
                )
            }
        }

    }

    /**
     * Updates title, content, type and id, which are always sent, while originContent and source
     * are added only when non-null. Errors other than cancellation map to code "500", as in
     * addNote.
     */
    suspend fun udpateNote(title: String,
                           content: String,
                           originContent: String? = null,
                           noteType: Int,
                           source: String? = null,
                           noteId: Int): ResultInfoBean<Any> {
        return withContext(Dispatchers.IO)  {
            try {
                val paramsMap = mutableMapOf<String,Any>().apply {
                    put("title",title)
                    put("content",content)
                    put("noteType",noteType)
                    put("noteId",noteId)
                    originContent?.let { put("originContent",it)}
                    source?.let { put("source",it)}
                }
                val result = NetworkHelper.makeRequest {
                    ApiClientProvider.apiService.updateNote(paramsMap.toRequestJson())
                }
                AppLog.warn(TAG,"udpateNote:${paramsMap}")
                AppLog.warn(TAG,"result:${Gson().toJson(result)}")
                return@withContext result
            } catch (e: CancellationException) {
                throw e
            }catch (e: Exception) {
                return@withContext ResultInfoBean(
                    code = "500",
                    msg = e.message ?: "Unknown Error"
                )
            }
        }

    }

    /**
     * Uploads a local file as a multipart "file" part plus an "encrypt" text part. It authorizes
     * with the global LoginInfo.authToken rather than a passed token. The lint suppression covers
     * java.nio.file, which Android provides only from API level 26.
     */
    @SuppressLint("NewApi")
    suspend fun uploadFile(filePath: String,encrypt:Boolean = true): ResultInfoBean<UploadFileResultBean> {
        // 绑定到 IO 线程
        return withContext(Dispatchers.IO) {
            // The upload runs in a separate scope with its own Job rather than as a child of this
            // withContext block. The coroutine launched there is therefore not tied to the
            // caller's cancellation; only the await below is.
            val job = Job()
            val scope = CoroutineScope(Dispatchers.IO + job)
            try {
                val file = File(filePath)
                if (!file.exists()) {
                    // A missing file returns "-1" at once, and no request is built or sent.
                    return@withContext ResultInfoBean<UploadFileResultBean>("-1",msg = "文件不存在,请重试")
                }
                // 获取正确的MIME类型
                var mimeType : String?  = Files.probeContentType(Paths.get(file.absolutePath))
                // The MIME type is resolved in three steps: probing the file, then guessing from
                // the file name, then falling back to application/octet-stream. For example, a
                // file named a.pdf whose probe returns null gets its type from the .pdf extension.
                if (mimeType == null) {
                    mimeType = URLConnection.guessContentTypeFromName(file.name)
                }
                if (mimeType == null) {
                    mimeType = "application/octet-stream"
                }
                AppLog.warn(TAG,"uploadFile:${mimeType}")
                val authHeader = "Bearer ${LoginInfo.authToken}"
                val requestBody = file.asRequestBody(mimeType.toMediaTypeOrNull())
                val filePart = MultipartBody.Part.createFormData("file", file.name, requestBody)
                // encrypt is sent as the literal text "true" or "false".
                val encryptPart = encrypt.toString().toRequestBody("text/plain".toMediaType())
                // The launched coroutine reports through this deferred. Both its success path and
                // its catch path complete it, so the await below gets either the server's result
                // or a "-1" error result.
                val result = CompletableDeferred<ResultInfoBean<UploadFileResultBean>>()
                scope.launch {
                    try {
                        // 协程内部也绑在 IO 线程
                        val resultInfo = ApiClientProvider.apiService.uploadFileEncrypted(authHeader, filePart,encryptPart)
                        AppLog.warn(TAG,"uploadFile:${Gson().toJson(resultInfo)}")
                        result.complete(resultInfo)
                    } catch (e: Exception) {
                        AppLog.error(TAG,"uploadFile-${e.message}")
                        result.complete(
                            ResultInfoBean(
                                code = "-1",
                                msg = e.message ?: "服务错误",
                            )
                        )
                    }
                }
                return@withContext result.await()
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext ResultInfoBean<UploadFileResultBean>("-1",msg = e.message ?: "服务错误")
            }
        }
    }

    /**
     * Starts the generation task for noteId and suspends until the stream settles. It returns
     * Result.success with a fixed message once "[DONE]" arrives. Failures are not wrapped in
     * Result.failure: they resume the caller with an exception, so callers must catch. regenerate
     * is always sent as false.
     */
    suspend fun fileAnalysisSSESuspend(
        token: String,
        noteId: Int,
        onAnswering: suspend (GptAnswerStreamBean) -> Unit
    ): Result<String> {
        return suspendCancellableCoroutine { cont ->
            val paramsMap = mutableMapOf<String,Any>().apply {
                put("noteId",noteId)
                put("stream",true)
                put("regenerate",false)
            }
            val request = Request.Builder()
                .url("https://api.notes.example/api/v1/note/generate/task")
                .header("Accept", "text/event-stream")
                .header("Content-Type","application/json")
                .header("X-App-Version", "1.19.1")
                .header("Authorization", "Bearer $token")
                .post(paramsMap.toRequestJson())
                .build()
            val gson = Gson()
            // isCompleted and isFailed, guarded by lock, make sure the continuation is resumed at
            // most once. Whichever of completion, failure or timeout takes the lock first wins,
            // and any later call does nothing. The cont.isActive check also turns both helpers
            // into no-ops after cancellation.
            var isCompleted = false
            var isFailed = false
            val lock = Any()
            var timeoutJob: Job? = null
            var eventSource: EventSource? = null
            // On success, the timer and the stream are cancelled before resuming. Any callback
            // that the cancellation still triggers reaches failWithException, finds isCompleted
            // set and returns.
            fun completeWithResult(result: String) {
                AppLog.error(TAG,"completeWithResult-执行完成")
                synchronized(lock) {
                    if (!isCompleted  && !isFailed && cont.isActive) {
                        isCompleted = true
                        timeoutJob?.cancel()
                        eventSource?.cancel()
                        cont.resume(Result.success(result))
                    }
                }
            }

            fun failWithException(e: Throwable) {
                AppLog.error(TAG,"failWithException:${e.message},${isCompleted},${isFailed},${cont.isActive}")
                synchronized(lock) {
                    if (!isCompleted && !isFailed && cont.isActive) {
                        isFailed = true
                        timeoutJob?.cancel()
                        eventSource?.cancel()
                        cont.resumeWithException(e)
                    }
                }
            }
            val listener = object : EventSourceListener() {
                override fun onOpen(eventSource: EventSource, response: okhttp3.Response) {
                    super.onOpen(eventSource, response)
                    AppLog.info(TAG,"SSE连接已建立")
                }
                // Each event other than "[DONE]" is parsed on the listener thread. onAnswering
                // then runs in a new coroutine on the main dispatcher that is not tied to cont, so
                // it can still run after this function has returned.
                override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                    try {
                        if (data == "[DONE]") {
                            // 数据全部返回结束
                            completeWithResult("分析成功")
                        } else {
                            val bean = gson.fromJson(data, TextAnalysisBean::class.java)
                            AppLog.error(TAG,"resultBean:${bean}")
                            // 切换到主线程发送回调
                            CoroutineScope(Dispatchers.Main).launch {
                                // Type 4 events carry an estimated time instead of text:
                                // extra.estimatedTime becomes the text, or "0" when it is missing.
                                // For example, estimatedTime 30 gives GptAnswerStreamBean("30",
                                // "4"). Other types pass message and type, with empty strings for
                                // nulls.
                                val answerStreamBean = if (bean != null && bean.type == 4) {
                                    val duration = bean.extra?.estimatedTime?.toString() ?: "0"
                                    GptAnswerStreamBean(duration, bean.type.toString())
                                } else {
                                    GptAnswerStreamBean(bean?.message ?: "", bean?.type?.toString() ?: "")
                                }
                                onAnswering(answerStreamBean)
                            }
                        }
                    } catch (e: Exception) {
                        // Bad JSON ends the whole call with an exception that wraps the parse
                        // error, and the stream is cancelled inside failWithException.
                        failWithException(Exception("数据解析失败", e))
                    }
                }
                // A server close without an earlier "[DONE]" counts as a failure. After "[DONE]",
                // completeWithResult has already set isCompleted, so this call does nothing.
                override fun onClosed(eventSource: EventSource) {
                    super.onClosed(eventSource)
                    // 连接被服务器主动关闭
                    failWithException(Exception("连接被服务器关闭"))
                }
                override fun onFailure(
                    eventSource: EventSource,
                    t: Throwable?,
                    response: okhttp3.Response?
                ) {
                    // A throwable from OkHttp takes priority. Otherwise 401 and 429 get specific
                    // messages, and any other status gets a generic one: a 500 response gives
                    // "连接异常: 500", and a missing response gives "连接异常: null".
                    val e = when {
                        t != null -> t
                        response?.code == 401 -> Exception("认证失败，请重新登录")
                        response?.code == 429 -> Exception("请求过于频繁，请稍后再试")
                        else -> Exception("连接异常: ${response?.code}")
                    }
                    failWithException(e)
                }
            }
            // The local eventSource is assigned here, and the helpers above read it when they
            // cancel. If the stream settles before timeoutJob is assigned, the timer still starts,
            // but its flag check stops it from failing a call that has already finished.
            eventSource = EventSources.createFactory(ApiClientProvider.sseClient).newEventSource(request, listener)
            // 协程取消时关闭连接
            cont.invokeOnCancellation { cause ->
                timeoutJob?.cancel()
                eventSource?.cancel()
                if (cause != null) {
                    AppLog.warn(TAG,"协程被取消，原因: ${cause.message}")
                } else {
                    AppLog.warn(TAG,"协程被取消（无具体原因）")
                }
            }
            // 超时
            timeoutJob = CoroutineScope(Dispatchers.IO).launch {
                // The timer waits 60 000 ms in its own IO scope. Completion, failure and
                // cancellation all cancel it; if none of them happens first, it fails the call
                // with a timeout exception.
                delay(60 * 1000)
                // 🔹 检查协程是否仍活跃
                if (!isCompleted && !isFailed  && cont.isActive) {
                    failWithException(Exception("请求超时"))
                }
            }
            // If the continuation was resumed or cancelled while the setup above ran, the newly
            // launched timer is cancelled at once.
            if (!cont.isActive) timeoutJob?.cancel()
        }
    }

}

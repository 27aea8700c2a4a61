/*
 * Wraps the note service's network calls for the home screen. Most public suspend methods switch
 * to the IO dispatcher, hand the work to a request helper or a small task object, log the outcome
 * and return a ResultInfoBean, or else a Boolean, size, path or Result. The task classes are
 * nested rather than inner, so each one receives the repository to reach TAG. Most wrappers
 * rethrow CancellationException and turn other exceptions into error results, but several let
 * exceptions reach the caller. The streaming analysis turns an OkHttp server-sent-event source
 * into one suspend call that ends on the first of end marker, failure, server close, timeout or
 * cancellation.
 */
package app.repository

import app.network.ApiClientProvider
import app.network.NetworkHelper
import app.util.toRequestJson
import app.webbridge.AppLog
import app.webbridge.DeviceInfo
import com.google.gson.Gson
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.notes.NotesBeanNetwork
import com.valmevio.notes.bean.notes.ShareNoteBean
import android.annotation.SuppressLint
import logging.ErrorLogger
import app.util.CommonUtils
import com.valmevio.notes.bean.DownloadResultBean
import com.valmevio.notes.bean.GptAnswerStreamBean
import com.valmevio.notes.bean.HomeTodoItemBean
import com.valmevio.notes.bean.PrivateMessageUnreadBean
import com.valmevio.notes.bean.RecordCategoryGroupListBean
import com.valmevio.notes.bean.UploadFileResultBean
import com.valmevio.notes.bean.UserBean
import com.valmevio.notes.bean.VersionInfo
import com.valmevio.notes.bean.notes.AnalysisBean
import com.valmevio.notes.bean.notes.BraceletAndUserInfoBean
import com.valmevio.notes.bean.notes.NoteListBean
import com.valmevio.notes.bean.notes.NoteNumberBean
import com.valmevio.notes.bean.notes.NoteUmkBean
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork
import com.valmevio.notes.bean.notes.ShareNoteV2Bean
import com.valmevio.notes.bean.notes.TextAnalysisBean
import com.valmevio.notes.bean.notes.WelcomeMessageBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response as OkHttpResponse
import okhttp3.ResponseBody
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import app.webbridge.BuildEnv
import java.io.File
import java.io.FileOutputStream
import java.net.URLDecoder
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Keeps no mutable state: TAG is its only field, and every request is built anew on each call.
 */
class HomeRepository {

    /**
     * Internal rather than private so the nested task classes, which hold a HomeRepository
     * reference instead of being inner, can log under the same tag.
     */
    internal val TAG = "HomeRepository"

    /**
     * Sends a new note; optional fields that are null are left out of the request body instead of
     * being sent as null.
     */
    class AddNoteTask(
        private val noteType: Int,
        private val title: String,
        private val content: String,
        private val noteNumber: String?,
        private val originContent: String?,
        private val source: String?,
        private val homeRepository: HomeRepository
    ) {
        suspend fun execute(): ResultInfoBean<NotesBeanNetwork> {
            // Example: noteType 1, title "A", content "B", source "x" and the rest null gives a
            // body with the keys title, content, noteType and source only.
            val noteMap = mutableMapOf<String, Any>(
                "title" to title,
                "content" to content,
                "noteType" to noteType
            ).apply {
                noteNumber?.let { this["noteNumber"] = it }
            }.apply {
                originContent?.let { this["originContent"] = it }
            }.apply {
                source?.let { this["source"] = it }
            }

            // Logging happens only after the request returns, so a failed call leaves no addNote
            // log line.
            return try {
                val addNoteResult = NetworkHelper.makeRequest {
                    ApiClientProvider.apiService.addNote(noteMap.toRequestJson())
                }
                AppLog.w(homeRepository.TAG, "addNote:$noteMap")
                AppLog.w(homeRepository.TAG, "result:${Gson().toJson(addNoteResult)}")
                addNoteResult
            } catch (e: CancellationException) {
                // Cancellation must propagate so the caller's coroutine actually stops; the
                // generic branch below would otherwise turn it into an ordinary error result.
                throw e
            } catch (e: Exception) {
                // Any other failure becomes a result with code "500" and the exception message, so
                // callers inspect the code rather than catching.
                ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }

    /**
     * Same shape as AddNoteTask for removing a note: a one-key body with noteId, cancellation
     * rethrown, other errors mapped to code "500".
     */
    class DeleteNoteTask(
        private val noteId: Int,
        private val homeRepository: HomeRepository
    ) {
        suspend fun execute(): ResultInfoBean<Any> {
            val map = mutableMapOf<String, Any>(
                "noteId" to noteId
            )
            return try {
                val deleteNoteResult =
                    NetworkHelper.makeRequest { ApiClientProvider.apiService.deleteNote(map.toRequestJson()) }
                AppLog.w(homeRepository.TAG, "deleteNote:$map")
                AppLog.w(homeRepository.TAG, "result:${Gson().toJson(deleteNoteResult)}")
                deleteNoteResult
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }

    class ShareNoteTask(
        private val noteId: Int,
        private val homeRepository: HomeRepository
    ) {
        /**
         * No try/catch here, so a failed request throws out through shareNote to its caller.
         */
        suspend fun execute(): ResultInfoBean<ShareNoteBean> {
            // The note id is sent as its decimal string, for example 42 becomes "42".
            val result = NetworkHelper.makeRequest { ApiClientProvider.apiService.shareNode("$noteId") }
            AppLog.w(homeRepository.TAG, "shareNote-result:${Gson().toJson(result)}")
            return result
        }
    }

    /**
     * Registers this device for push messages on the background service, authorised with the
     * logged-in user's token from LoginInfo rather than a token argument.
     */
    class RegisterPushTask(
        private val uid: String,
        private val deviceId: String,
        private val deviceToken: String,
        private val homeRepository: HomeRepository
    ) {
        suspend fun execute(): ResultInfoBean<Any> {
            // The device info is copied into a new mutable map; the three keys set next overwrite
            // any entries of the same name it already had.
            val map = DeviceInfo.getAllDeviceInfo().toMutableMap()
            map["uid"] = uid
            map["deviceId"] = deviceId
            map["deviceToken"] = deviceToken
            val result = NetworkHelper.makeRequest {
                ApiClientProvider.bgService.registerPush(
                    "Bearer ${LoginInfo.authToken}",
                    map.toRequestJson()
                )
            }
            AppLog.w(homeRepository.TAG, "registerPush-result:${Gson().toJson(result)}")
            return result
        }
    }


    //获取用户信息

    suspend fun getUserInfo(token: String): ResultInfoBean<UserBean> = withContext(Dispatchers.IO){
        // The call runs on the IO dispatcher and returns UserInfoLoader's value with no extra
        // handling here.
        UserInfoLoader(token)
    }
    suspend fun getNoteNumber(token: String): ResultInfoBean<NoteNumberBean> = withContext(Dispatchers.IO){
        // Cancellation is rethrown; any other error is returned as a result carrying its message,
        // or a fallback message when the message is null.
        try {
            AppLog.error(TAG,"getProductList:$token")
            NetworkHelper.makeRequest { NoteNumberResultFetcher(token) }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ResultInfoBean(" -1", e.message ?: "服务错误")
        }
    }

    suspend fun getPrivateMessageUnread(): ResultInfoBean<PrivateMessageUnreadBean> = withContext(Dispatchers.IO){
        try {

            // The result is logged as JSON before being returned; errors other than cancellation
            // become code "500".
            val result = NetworkHelper.makeRequest { PrivateMessageUnreadResultFetcher() }
            AppLog.warn(TAG,"getPrivateMessageUnread:"+Gson().toJson(result))
            result

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ResultInfoBean("500", e.message ?: "Unknown Error")
        }
    }

    //获取welcomeMessage
    suspend fun getWelcomeMessage(timezone:String): ResultInfoBean<WelcomeMessageBean> = withContext(Dispatchers.IO){
        try {
            // The timezone string is passed unchanged to the fetcher.
            val result = NetworkHelper.makeRequest { WelcomeMessageResultFetcher(timezone) }
            AppLog.warn(TAG,"result:"+Gson().toJson(result))
            result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ResultInfoBean("500", e.message ?: "Unknown Error")
        }
    }

    //获取首页推荐列表
    suspend fun getNoteList(noteId:Int?): ResultInfoBean<NoteListBean> = withContext(Dispatchers.IO){


        // Unlike the wrappers above, this overload has no try/catch, so request errors reach the
        // caller as exceptions; noteId may be null and is passed as is.
        val result = NetworkHelper.makeRequest { NoteListDefaultRequest(noteId).execute() }
        AppLog.warn(TAG,"getNoteList-result:"+Gson().toJson(result))

        result
    }
    //复制笔记
    suspend fun addNote(title:String, content:String, originContent:String?=null, noteType:Int,
                        source:String?=null, noteNumber:String?=null): ResultInfoBean<NotesBeanNetwork> = withContext(Dispatchers.IO) {


        // The constructor order differs from addNote's parameters: noteNumber comes before
        // originContent and source.
        val addNoteTask = AddNoteTask(noteType,title,content,noteNumber,originContent,source, this@HomeRepository)

        addNoteTask.execute()
    }


    //获取图片文字解析内容

    suspend fun imageAnalysis(noteId:Int, prompt:String, key:String?): ResultInfoBean<AnalysisBean> = withContext(Dispatchers.IO) {



        // Returns ImageAnalysisLoader's value directly; this wrapper only moves the work to the IO
        // dispatcher.
        ImageAnalysisLoader(this@HomeRepository,noteId,prompt,key)
    }


    //获取文本分析内容
    suspend fun textAnalysis(noteId:Int, prompt:String, text:String?): ResultInfoBean<AnalysisBean> = withContext(Dispatchers.IO) {


        // The text may be null and is forwarded as is, together with this repository.
        textAnalysisCoroutine(noteId,prompt,text,this@HomeRepository)
    }


    //文本分析类型

    suspend fun fileAnalysisSSESuspend(
        token: String,
        noteId: Int,
        regenerate: Boolean = false,
        // 流式响应的外部回调
        onAnswering: suspend (GptAnswerStreamBean) -> Unit
    ): Result<String> = suspendCancellableCoroutine { cont ->

        var eventSource : EventSource? = null

        // Set once the stream reaches a successful end; together with isFailed it lets only the
        // first outcome resume the continuation.
        var isDone = false

        // Set once a failure has resumed the continuation with an exception.
        var isFailed = false

        // Assigned after the event source is opened; the callbacks and the cancellation handler
        // read it through a null check.
        var timeoutJob: Job? = null
        // Guards the flags and the resume, because OkHttp callbacks, the timeout coroutine and
        // cancellation can run on different threads.
        val lock = Any()

        // 只允许第一次完成或失败生效
        fun completeWithResult(result: Result<String>) {
            AppLog.error(TAG, "completeWithResult-执行完成")
            synchronized(lock) {
                if (!isDone && !isFailed && cont.isActive) {
                    // Only the first outcome counts: the flags and cont.isActive, checked under the
                    // lock, keep a later callback (close, failure or timeout) on another thread from
                    // resuming the continuation a second time.
                    // Cancelling the source first stops any further events.
                    isDone = true
                    eventSource?.cancel()
                    timeoutJob?.cancel()
                    cont.resume(result)
                }
            }
        }

        // Mirror of completeWithResult for errors: the first error wins and resumes the caller by
        // throwing, so failures surface as exceptions, not as Result.failure.
        fun failWithException(e: Throwable) {
            AppLog.error(TAG, "failWithException:${e.message},$isDone,$isFailed,${cont.isActive}")
            synchronized(lock) {
                if (!isDone && !isFailed && cont.isActive) {
                    isFailed = true
                    eventSource?.cancel()
                    timeoutJob?.cancel()
                    cont.resumeWithException(e)
                }
            }
        }

        // The body always asks for a stream; regenerate defaults to false and is added afterwards.
        val requestBody = mutableMapOf(
            "noteId" to noteId,
            "stream" to true,
        )
        requestBody["regenerate"] = regenerate

        // The Accept header requests the server-sent-event response, and the bearer token is the
        // one passed in, not LoginInfo's.
        val request = Request.Builder()
            .url("https://api.service.example/api/v1/note/generate/task")
            .header("Accept", "text/event-stream")
            .header("Content-Type", "application/json")
            .header("X-App-Version", "1.19.1")
            .header("Authorization", "Bearer $token")
            .post(
                CommonUtils.toRequestJson(requestBody)
            ).build()


        val gson = Gson()
        // The factory uses the SSE client from ApiClientProvider; newEventSource starts the
        // connection and drives the listener below.
        val factory = EventSources.createFactory(ApiClientProvider.sseClient)
        eventSource = factory.newEventSource(request, object : EventSourceListener() {

            override fun onOpen(eventSource: EventSource, response: OkHttpResponse) {
                super.onOpen(eventSource, response)
                AppLog.info(TAG, "SSE连接已建立")
            }

            // A server close also arrives after a successful [DONE]; by then isDone is set, so the
            // failure call is ignored. A close before [DONE] fails the call.
            override fun onClosed(eventSource: EventSource) {
                super.onClosed(eventSource)
                failWithException(Exception( "连接被服务器关闭"))
            }

            override fun onEvent(
                eventSource: EventSource,
                id: String?,
                type: String?,
                data: String
            ) {
                try {
                    val jsonObject = data
                    when {
                        // The literal [DONE] payload marks the end of the stream and completes the
                        // call with a fixed success message.
                        jsonObject == "[DONE]" -> {
                            completeWithResult(Result.success("分析成功"))
                        }
                        else -> {
                            // Every other payload must be a TextAnalysisBean JSON object; a parse
                            // error reaches the catch and fails the whole call.
                            val textAnalysisBean = gson.fromJson(jsonObject, TextAnalysisBean::class.java)

                            // Each chunk goes to onAnswering in its own coroutine on the main
                            // dispatcher, started in a new scope not tied to this call, so
                            // cancelling the caller does not stop chunks already launched.
                            CoroutineScope(Dispatchers.Main).launch {
                                FileAnalysisEventSuspend(textAnalysisBean, onAnswering).invoke() //流式结果
                            }
                        }
                    }
                } catch (e: Exception) {

                    failWithException(Exception("数据解析失败", e))
                }
            }

            override fun onFailure(
                eventSource: EventSource,
                t: Throwable?,
                response: OkHttpResponse?
            ) {
                // A transport throwable takes precedence; otherwise the HTTP status picks the
                // message: 401 asks the user to log in again, 429 to retry later, and any other
                // code, or null when there is no response, goes into a generic message.
                val exception = t ?: when {
                    response?.code == 401 -> Exception("认证失败，请重新登录")
                    response?.code == 429 -> Exception("请求过于频繁，请稍后再试")
                    else -> Exception("连接异常: ${response?.code}")
                }
                failWithException(exception)
            }
        })

        // 处理协程取消

        cont.invokeOnCancellation {

            // Runs when the caller is cancelled: closing the source and stopping the timer
            // prevents further callbacks, and because cont.isActive is then false, any late
            // callback does nothing.
            AppLog.warn(TAG, "coroutine cancelled, cancel SSE source")
            eventSource?.cancel()
            timeoutJob?.cancel()

        }



        // 添加超时监控

        timeoutJob = CoroutineScope(Dispatchers.IO).launch {
            // After 120 000 ms without an outcome the call fails; completeWithResult and
            // failWithException cancel this job, so it fires only if neither has run.
            delay(120_000) // 120秒超时
            failWithException(Exception("请求超时，请检查网络连接"))
        }
        // If the caller was cancelled before timeoutJob was assigned, the cancellation handler saw
        // null, so the job is stopped here instead.
        if (!cont.isActive) timeoutJob?.cancel()
    }



    //获取产品组列表

    suspend fun getTemplateList(): ResultInfoBean<RecordCategoryGroupListBean> = withContext(Dispatchers.IO){

        val result = NetworkHelper.makeRequest { TemplateListResultFetcher() }
        AppLog.warn(TAG,"getNoteList-result:"+Gson().toJson(result))
        result
    }

    suspend fun getNoteList(noteType:Int?, order:Int?, noteId:Int?, updateTimeInterval:Int, page:Int, pageSize:Int): ResultInfoBean<NoteListBean> = withContext(Dispatchers.IO){

        // NoteListLoader takes page, pageSize, noteId, noteType, order, updateTimeInterval, an
        // order unlike this method's parameters.
        val noteListLoader = NoteListLoader(this@HomeRepository,page,pageSize,noteId,noteType,order,updateTimeInterval)

        noteListLoader.load()
    }

    suspend fun getNoteList2(groupId:String): ResultInfoBean<NoteListBean> = withContext(Dispatchers.IO){


        // Fetches by groupId with no try/catch, so errors propagate to the caller.
        val result = NetworkHelper.makeRequest { NoteList2Request(groupId).execute() }
        AppLog.warn(TAG,"getNoteList-result:"+Gson().toJson(result))

        result
    }


    suspend fun getNoteDetail2(noteId:Int): ResultInfoBean<NotesDetailBeanNetwork> = withContext(Dispatchers.IO){

        // The result is whatever NoteDetailLoader.load returns.
        val noteDetailLoader = NoteDetailLoader(this@HomeRepository, noteId)

        noteDetailLoader.load()
    }


    //更新笔记

    suspend fun udpateNote(title:String, content:String, originContent:String?=null, noteType:Int,
                           source:String?=null, noteId:Int): ResultInfoBean<Any> = withContext(Dispatchers.IO){

        // The positional order differs here too: noteType and noteId come before originContent and
        // source.
        updateNoteCoroutine(title,content,noteType,noteId,originContent,source,this@HomeRepository)

    }

    //更新笔记State

    suspend fun updateDetail(noteId:Int, title:String?=null, content:String?=null, originContent:String?=null, source:String?=null,
                             prompt:String?=null): ResultInfoBean<Any> = withContext(Dispatchers.IO){

        // Every optional field is forwarded as given, nulls included.
        val updateDetailSuspend = UpdateDetailSuspend(noteId,title,content,originContent,source,prompt,this@HomeRepository)

        updateDetailSuspend.invoke()

    }

    //生成语音

    suspend fun downloadFile2(fileKey:String, token:String, filePath:String, fileName:String, needDecrypted:Boolean=false): DownloadResultBean = withContext(Dispatchers.IO){

        // token precedes fileKey in generateSpeechCoroutine's parameters, the reverse of
        // downloadFile2's order.
        generateSpeechCoroutine(token,fileKey,needDecrypted,filePath,fileName,this@HomeRepository)

    }

    //保存音频到缓存目录，返回文件绝对路径
    internal fun saveAudioToCache(path: String, body: ResponseBody, filename: String): String {
        // contentLength is -1 when the server sent no length, which turns off the size check
        // below.
        val contentLength = body.contentLength()
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // An existing file with this name is overwritten, since FileOutputStream truncates it.
        val file = File(dir, filename)
        AppLog.warn(TAG, "saveAudioToCache:file:${file.absolutePath},filename:$filename,path:$path")
        FileOutputStream(file).use { outputStream ->
            body.byteStream().use { inputStream ->
                inputStream.copyTo(outputStream)
            }
        }
        val actualSize = file.length()
        AppLog.error("ZT5-AudioSave", "Expected Size: $contentLength bytes, Actual Size: $actualSize bytes")
        // Example: a Content-Length of 2048 with 1024 bytes written is only logged; the path is
        // still returned, so the return value does not show a short download.
        if (contentLength > 0 && actualSize != contentLength) {
            AppLog.error("ZT5-AudioSave", "Download incomplete! File size mismatch!")
        }
        return file.absolutePath
    }

    //获取文件URL
    @SuppressLint("NewApi")
    suspend fun uploadFile(url:String, isMemory:Boolean = true): ResultInfoBean<UploadFileResultBean> = withContext(Dispatchers.IO){


        // UploadFileSuspend is invoked as a function; isMemory defaults to true and is forwarded
        // as given.
        val uploadFileSuspend = UploadFileSuspend(url,this@HomeRepository,isMemory)
        uploadFileSuspend()

    }
    //导出笔记
    suspend fun exportNote(noteId:Int, format:String, type:String, fileName:String, saveDir:File,token: String): ResultInfoBean<File> =
        try {

            // This method has no withContext, so the request and the file write below run on
            // whatever dispatcher the caller uses.
            val response = ApiClientProvider.longApiService.exportNote("Bearer $token",noteId,format,type)
            AppLog.warn(TAG,"exportNote:${response.isSuccessful},${response.code()},${response.message()},${response.body()?.contentLength()}")
            // Three outcomes: 2xx with a body gives code "200" and the written file, 2xx without a
            // body gives "500", and any other status becomes the result code as a string.
            if (response.isSuccessful) {
                response.body()?.let { body ->
                    // 获取正确的文件名
                    val originalFileName = getFilenameFromHeaders(response.headers(), fileName)
                    AppLog.error(TAG,"exportNote-actualFileName:$originalFileName")
                    // 写入文件并保留原始文件名
                    val file = writeResponseToFile(body, originalFileName, saveDir)
                    ResultInfoBean(
                        code = "200",
                        msg = "文件下载成功",
                        data = file
                    )
                } ?: ResultInfoBean(
                    code = "500",
                    msg = "响应体为空",
                    data = null
                )
            } else {
                ResultInfoBean(
                    code = response.code().toString(),
                    msg = "下载失败: ${response.code()} ${response.message()}",
                    data = null
                )
            }
        } catch (e: Exception) {
            // Any exception from the request or the write becomes code "500" with the message
            // appended.
            ResultInfoBean(
                code = "500",
                msg = "网络请求异常: ${e.message}",
                data = null
            )
        }
    /**
     * 从响应头中提取文件名
     */
    private fun getFilenameFromHeaders(headers: Headers, defaultName: String): String {
        // Falls back to defaultName when the header is missing, no pattern yields an acceptable
        // name, or any step throws.
        return try {
            // 1. 首先检查 Content-Disposition 头
            val contentDisposition = headers["Content-Disposition"]
                ?: headers["content-disposition"]

            if (contentDisposition == null) {
                AppLog.warn(TAG, "No Content-Disposition header found, using default filename")
                return defaultName
            }

            AppLog.debug(TAG, "Content-Disposition header: $contentDisposition")

            // 2. 尝试多种格式提取文件名
            val patterns = listOf(
                "filename\\*=UTF-8''([^;]+)",  // RFC 5987 格式
                "filename\\*=([^;]+)",         // 其他 RFC 格式
                "filename=\"([^\"]+)\"",       // 带引号的格式
                "filename=([^;]+)"             // 不带引号的格式
            )

            // Patterns are tried in order, most specific first. Example: attachment;
            // filename="report.pdf" fails both filename* patterns, and the third one captures
            // report.pdf.
            for (pattern in patterns) {
                val matcher = Regex(pattern, RegexOption.IGNORE_CASE).find(contentDisposition)
                if (matcher != null) {
                    var filename = matcher.groupValues[1].trim()
                    AppLog.debug(TAG, "Extracted filename: $filename")

                    // 3. URL 解码
                    if (filename.contains("%") || pattern.startsWith("filename*")) {
                        // Example: my%20notes.pdf decodes to my notes.pdf; a malformed percent
                        // sequence throws, and the catch returns defaultName.
                        filename = URLDecoder.decode(filename, "UTF-8")
                        AppLog.debug(TAG, "Decoded filename: $filename")
                    }

                    // 4. 验证文件名
                    if (filename.isNotBlank() && !filename.contains("..") &&
                        filename.length < 255) {
                        // Reached only by a name that is not blank, has no "..", and is under 255
                        // characters; a rejected candidate lets the loop try the next pattern.
                        return filename
                    }
                }
            }

            AppLog.warn(TAG, "No valid filename found in header, using default")
            defaultName

        } catch (e: Exception) {
            ErrorLogger.logExceptionWithBuilder(e, StringBuilder("Error extracting filename from headers: "), TAG)
            defaultName
        }
    }

    // 写入文件
    private fun writeResponseToFile(body: ResponseBody, filename: String, saveDir: File): File {
        if (!saveDir.exists()) {
            saveDir.mkdirs()
        }
        // An existing file with this name is replaced, since FileOutputStream truncates it.
        val file = File(saveDir, filename)
        // use closes both streams even if the copy throws; the exception then reaches exportNote's
        // catch.
        body.byteStream().use { inputStream ->
            FileOutputStream(file).use { outputStream ->
                inputStream.copyTo(outputStream)
                outputStream.flush()
            }
        }
        return file
    }
    //下载文件
    suspend fun downloadFile(urlString: String,
                             outputFile: File): Boolean = withContext(Dispatchers.IO) {


        // Returns whatever downloadFileCoroutine reports as success.
        downloadFileCoroutine(urlString,outputFile)
    }

    //移除笔记
    suspend fun deleteNote(noteId:Int): ResultInfoBean<Any> = withContext(Dispatchers.IO) {


        // Deletion goes through DeleteNoteTask, which already maps errors to a "500" result.
        val deleteNoteTask = DeleteNoteTask(noteId,this@HomeRepository)

        deleteNoteTask.execute()


    }

    //分享笔记
    suspend fun shareNote(noteId:Int): ResultInfoBean<ShareNoteBean> = withContext(Dispatchers.IO) {


        // ShareNoteTask does not catch, so request errors surface from this call.
        val shareNoteTask = ShareNoteTask(noteId,this@HomeRepository)

        shareNoteTask.execute()


    }


    //查看分享笔记
    suspend fun getShareContent(shareCode:Int,shareSecret:Array<String>): ResultInfoBean<ShareNoteV2Bean> = withContext(Dispatchers.IO) {


        // The share code and secret array go straight to ShareContentLoader, whose value is the
        // result.
        ShareContentLoader(this@HomeRepository,shareCode,shareSecret)


    }


    //注册push

    suspend fun registerPush(pushToken:String, uid:String, deviceId: String): ResultInfoBean<Any> = withContext(Dispatchers.IO) {


        // pushToken is passed in the task's third position, deviceToken.
        val registerPushTask = RegisterPushTask(uid,deviceId,pushToken,this@HomeRepository)

        registerPushTask.execute()


    }


    //解析umk

    suspend fun fetchUmk(): ResultInfoBean<NoteUmkBean> = try {

        // Runs on the caller's dispatcher; FetchUmkRequest is constructed and then invoked.
        NetworkHelper.makeRequest { FetchUmkRequest()() }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {

        // The message may be null here, since no fallback text is supplied.
        ResultInfoBean("-1", e.message)


    }
    //更新App升级

    suspend fun getH5ZipVersion(): ResultInfoBean<VersionInfo> = withContext(Dispatchers.IO){

        try {
            // BuildEnv selects the version file: the production path in production, the test path
            // otherwise.
            val versionPath = if(BuildEnv.isProductionEnvironment()){
                "note/production/version.json"
            }else{
                "note/test/version.json"
            }

            val result = ApiClientProvider.h5Service.getVersionInfo(versionPath)

            // A null body gives code "-1" with null data; otherwise "200" wraps the version info.
            val resultInfoBean = ResultInfoBean(code = if (result != null) "200" else "-1", data = result)

            AppLog.warn(TAG,"getH5ZipVersion-result:"+Gson().toJson(result))
            resultInfoBean
        }catch (e:Exception){

            e.printStackTrace()
            // Any exception is printed and turned into code "-1" with a fixed message.
            ResultInfoBean("-1", "未知错误")
        }

    }


    //获取Zip大小

    suspend fun getH5ZipSize(urlString: String): Long = withContext(Dispatchers.IO){

        // Returns the size H5ZipSizeProbe reports for the URL.
        H5ZipSizeProbe(urlString).probe()

    }


    //解压ZIP压缩包

    suspend fun unzip(zipFile: File,outputDir:File): Boolean = withContext(Dispatchers.IO){

        // The output directory comes first in UnzipSuspend's arguments, before the zip file.
        val unzipSuspend = UnzipSuspend(outputDir,zipFile,this@HomeRepository)

        unzipSuspend.invoke()

    }


    //获取个人信息+设备绑定状态
    suspend fun getDeviceAndUserInfo(token:String): ResultInfoBean<BraceletAndUserInfoBean> = withContext(Dispatchers.IO){

        try {

            // Cancellation is rethrown; other errors become code "500".
            val result = NetworkHelper.makeRequest { DeviceUserInfoRequest(token).execute() }

            // Logged with the result's toString, not as JSON like the other methods.
            AppLog.warn(TAG,"getUserInfo:$result")
            result

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {

            ResultInfoBean("500", e.message ?: "Unknown Error")
        }

    }

    //获取待办事项列表
    suspend fun getHomeBacklogList(): ResultInfoBean<List<HomeTodoItemBean>> = withContext(Dispatchers.IO){

        // No try/catch: request errors propagate to the caller.
        val result = NetworkHelper.makeRequest { HomeBacklogRequest().execute() }
        AppLog.warn(TAG,"getHomeBacklogList-result:"+Gson().toJson(result))

        result
    }


}

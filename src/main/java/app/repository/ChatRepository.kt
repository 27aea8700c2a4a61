/*
 * Wraps the app's chat, file, speech and update HTTP calls in suspend functions that move the work
 * onto the IO dispatcher and turn failures into result objects instead of exceptions. Most methods
 * build a JSON body from a map, call a service from ApiClientProvider (directly or through
 * NetworkHelper.makeRequest) and return the parsed body, falling back to an error ResultInfoBean
 * with codes such as " -1", "-1" or "500". Audio and file downloads stream response bodies to disk
 * through saveAudioToCache or their own copy loops, and unzip extracts an archive under a target
 * folder. The two multipart uploads run in a separate scope whose Job is stored in uploadJobs by
 * path, so cancelUpload and cancelAllUploads can stop them later. Several overloads take plain
 * arguments, build the parameter map and delegate to the map-based variant.
 */
package app.repository

import app.network.ApiClientProvider
import app.network.NetworkHelper
import app.util.CommonUtils
import com.valmevio.notes.bean.AddQuestionBean
import com.valmevio.notes.bean.BenefitInfoBean
import com.valmevio.notes.bean.RenameConversationBean
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.db.ChatHistoryListBean
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.webbridge.AppLog
import com.google.gson.Gson
import com.valmevio.notes.bean.DownloadResultBean
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.UploadAvatarResultBean
import com.valmevio.notes.bean.UploadFileResultBean
import java.lang.ref.WeakReference
import java.net.URLConnection
import java.nio.file.Files
import java.nio.file.Paths
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.HttpException
import app.webbridge.ProgressRequestBody
import logging.ErrorLogger
import app.webbridge.TextSplitter
import com.valmevio.notes.bean.AudioTextBean
import com.valmevio.notes.bean.SpeechResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Response
import app.util.toRequestJson
import com.valmevio.notes.bean.ModelBean
import com.valmevio.notes.bean.RecommendBean
import com.valmevio.notes.bean.UpgradeInfoBean
import com.valmevio.notes.bean.UserBean
import org.json.JSONObject
import okhttp3.ResponseBody
import app.webbridge.BuildEnv
import com.valmevio.notes.bean.VersionInfo

class ChatRepository {
    /**
     * Log tag shared by every log call in this class except the size check in saveAudioToCache,
     * which logs under its own tag.
     */
    internal val TAG = "DocAnalResultRepository"

    /**
     * 清除历史会话
     */
    suspend fun clearChatHistory(token: String): ResultInfoBean<Any> {
        // A null body (empty or non-2xx response) and any thrown exception both become the code "
        // -1", with a leading space.
        return withContext(Dispatchers.IO) {
            try {
                val response = ApiClientProvider.apiService.clearChatHistory("Bearer $token");
                response.body() ?: ResultInfoBean(" -1", "服务错误")
            } catch (e: Exception) {
                e.printStackTrace()
                ResultInfoBean(" -1", e.message ?: "服务错误")
            }
        }
    }

    suspend fun searchHistory(
        searchKey: String,
        page: Int,
        pageSize: Int
    ): ResultInfoBean<ChatHistoryListBean> {
        return withContext(Dispatchers.IO) {
            try {
                AppLog.e(TAG, "searchHistory:" + searchKey);
                // The LinkedHashMap keeps insertion order, so the JSON body lists page, pageSize
                // and searchKey in that order.
                val map: Map<String, Any> = LinkedHashMap()
                (map as LinkedHashMap<String, Any>).put("page", page)
                map.put("pageSize", pageSize)
                map.put("searchKey", searchKey)
                NetworkHelper.makeRequest {
                    ApiClientProvider.apiService
                        .searchHistory(CommonUtils.toRequestJson(map))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ResultInfoBean(" -1", e.message ?: "服务错误")
            }
        }
    }

    /**
     * Returns the raw body, so the result is null when the response is non-2xx or empty; only
     * thrown exceptions become a "500" result.
     */
    suspend fun upOrDown(map:Map<String, Any>):ResultInfoBean<Any>?{
        return withContext(Dispatchers.IO) {
            try{
                val response = ApiClientProvider.apiService.upOrDown(CommonUtils.toRequestJson(map))
                val body = response.body()
                AppLog.w(TAG, "renameConversation:$response")
                AppLog.w(TAG, "renameConversation-body:$body")
                body;
            }catch (e:Exception){
                e.printStackTrace()
                ResultInfoBean("500", e.message?:"Unknown Error")
            }
        }
    }

    /**
     * Same shape as upOrDown: null for a response without a parsed body, "500" with the exception
     * text when the call throws.
     */
    suspend fun renameConversation(map:Map<String, Any>):ResultInfoBean<RenameConversationBean>?{
        return withContext(Dispatchers.IO) {
            try{
                val response = ApiClientProvider.apiService.renameConversation(CommonUtils.toRequestJson(map));
                val body = response.body()
                AppLog.w(TAG, "renameConversation:" + response)
                AppLog.w(TAG, "renameConversation-body:" + body)
                body
            }catch (e:Exception){
                e.printStackTrace()
                ResultInfoBean("500", e.message?:"Unknown Error")
            }
        }
    }

    /**
     * The overload further down that takes separate arguments builds this map and replaces a null
     * result with " -1".
     */
    suspend fun addQuestion(map: Map<String, Any>):ResultInfoBean<AddQuestionBean>?{
        return withContext(Dispatchers.IO) {
            try{
                val response = ApiClientProvider.apiService.addQuestion(CommonUtils.toRequestJson(map));
                val body = response.body()
                AppLog.w(TAG, "addQuestion:" + response)
                AppLog.w(TAG, "addQuestion-body:" + body)
                body
            }catch (e:Exception){
                e.printStackTrace()
                ResultInfoBean("500", e.message?:"Unknown Error")
            }
        }
    }


    /**
     * Returns true only when every entry was written; the first failure stops extraction and
     * yields false, leaving files already extracted in place.
     */
    suspend fun unzip(destDir: File, zipFile: File):Boolean {
        return withContext(Dispatchers.IO) {
            try {
                if (!destDir.exists()) destDir.mkdirs()
                ZipInputStream(FileInputStream(zipFile).buffered()).use { zis ->
                    while (true) {
                        val entry: ZipEntry? = zis.nextEntry
                        if (entry == null) break // 读到 null =文件结束
                        val outFile = File(destDir, entry.name)
                        // 拒绝解压到目标目录之外的条目
                        val destPath = destDir.canonicalPath
                        val outPath = outFile.canonicalPath
                        // The separator is appended so that a sibling such as "/data/out2/f" is
                        // not accepted just because it starts with "/data/out".
                        if (outPath != destPath && !outPath.startsWith(destPath + File.separator)) {
                            throw SecurityException("Illegal zip entry: ${entry.name}")
                        }
                        if (entry.isDirectory) {
                            outFile.mkdirs()
                        } else {
                            // Parent folders are created here because a file entry can come
                            // before, or without, an entry for its folder.
                            outFile.parentFile?.mkdirs()
                            FileOutputStream(outFile).use { fos ->
                                zis.copyTo(fos)          // 内部会循环相加 byte[8k]
                            }
                        }
                        // Closes the current entry so the next nextEntry call starts at the
                        // following entry.
                        zis.closeEntry()
                    }
                }
                AppLog.w(TAG, "解压成功：${destDir.absolutePath}")
                true
            } catch (e: Exception) {
                e.printStackTrace()
                AppLog.e(TAG,"解压失败："+e.message)
                false
            }
        }
    }


    /**
     * Unlike uploadAvatar, the request runs in its own scope whose Job is stored under this path,
     * so cancelUpload(path) can stop it while this call waits.
     */
    suspend fun uploadFile(
        path: String,
        onProgress: (Int) -> Unit
    ): ResultInfoBean<UploadFileResultBean> = withContext(Dispatchers.IO) {
        // A fresh Job not tied to the caller: cancelling it ends only this upload, and a second
        // upload of the same path replaces the earlier entry in uploadJobs.
        val job = Job()
        val scope = CoroutineScope(Dispatchers.IO + job)
        uploadJobs[path] = WeakReference(job)
        try {
            val file = File(path)
            if (!file.exists()) {
                return@withContext ResultInfoBean("-1", "文件不存在,请重试")
            }
            // The MIME type is tried from the file system first, then from the file name's
            // extension, and defaults to application/octet-stream.
            var mimeType = Files.probeContentType(Paths.get(file.absolutePath))
            if (mimeType == null) {
                mimeType = URLConnection.guessContentTypeFromName(file.name)
            }
            if (mimeType == null) mimeType = "application/octet-stream"
            AppLog.w(TAG, "uploadFile:$mimeType")
            val authToken = "Bearer ${LoginInfo.getAuthToken()}"
            // ProgressRequestBody is given the progress callback, which it receives for the bytes
            // it writes.
            val body = ProgressRequestBody(file, mimeType, onProgress)
            val part = MultipartBody.Part.createFormData("file", file.name, body)


            // The launched coroutine reports through this deferred so the caller can await the
            // result while the upload runs in the separate scope.
            val deferred = CompletableDeferred<ResultInfoBean<UploadFileResultBean>>()
            scope.launch {
                try {
                    val resultInfoBean = ApiClientProvider.apiService.uploadFile(authToken, part)
                    AppLog.w(
                        TAG,
                        "uploadFile:${Gson().toJson(resultInfoBean)}"
                    )
                    deferred.complete(resultInfoBean)
                } catch (e: Exception) {
                    // A cancelled request throws a CancellationException here, which is caught and
                    // reported as "-1" with that exception's message.
                    deferred.complete(ResultInfoBean("-1", e.message ?: "服务错误"))
                }
            }.invokeOnCompletion { deferred.complete(ResultInfoBean("-1", it?.message ?: "服务错误")) }
            deferred.await()
        } catch (e: Exception) {
            e.printStackTrace()
            ResultInfoBean("-1", e.message ?: "服务错误")
        }
    }

    /**
     * Runs the upload directly in the caller's coroutine, with no entry in uploadJobs, so the
     * cancel methods cannot reach it.
     */
    suspend fun uploadAvatar(
        path: String,
        onProgress: (Int) -> Unit
    ): ResultInfoBean<UploadAvatarResultBean> = withContext(Dispatchers.IO) {
        try {
            val file = File(path)
            if (!file.exists()) {
                return@withContext ResultInfoBean(" -1", "文件不存在,请重试")
            }
            // 使用自定义的 ProgressRequestBody 包装原始请求体
            val body = ProgressRequestBody(file, "audio/mpeg", onProgress)
            // The part is always declared as audio/mpeg, whatever the file holds, and is sent
            // under the field name "file".
            val part = MultipartBody.Part.createFormData("file", file.name, body)
            val resultInfoBean = ApiClientProvider.apiService.uploadAvatar(part)
            AppLog.w(
                TAG,
                "uploadAvatar:${Gson().toJson(resultInfoBean)}"
            )
            resultInfoBean
        } catch (e: Exception) {
            e.printStackTrace()
            ResultInfoBean(" -1", e.message ?: "服务错误")
        }
    }


    /**
     * Unlike most methods here, a successful response is rebuilt into a new ResultInfoBean instead
     * of returning the body as it came.
     */
    suspend fun deleteConversation(conversationId: Int): ResultInfoBean<Any> = withContext(Dispatchers.IO) {
        try {
            val paramsMap = mutableMapOf<String, Any>()
            // This key goes into the JSON body next to conversationId; it is not an HTTP header.
            paramsMap["Content-Type"] = "application/json"
            paramsMap["conversationId"] = conversationId
            val resultInfoBean = ApiClientProvider.apiService.deleteConversation(paramsMap.toRequestJson())
            AppLog.w(
                TAG,
                "deleteConversation:${Gson().toJson(resultInfoBean.body())}"
            )
            if (!resultInfoBean.isSuccessful) {
                // A non-2xx response keeps its HTTP status, for example code "404" with the status
                // message.
                return@withContext ResultInfoBean(resultInfoBean.code().toString(), resultInfoBean.message())
            }
            // A successful response reports "200"; data is null if the response carried no body.
            ResultInfoBean("200", data = resultInfoBean.body())
        } catch (e: Exception) {
            e.printStackTrace()
            ResultInfoBean(" -1", e.message ?: "服务错误")
        }
    }

    /**
     * The file is written to dirPath/fileName through saveAudioToCache; an empty success body
     * gives an empty path, while HTTP or other errors give a null path.
     */
    suspend fun downloadFile(
        token: String,
        fileKey: String,
        dirPath: String,
        fileName: String
    ): DownloadResultBean = withContext(Dispatchers.IO) {
        try {
            AppLog.w(TAG, "generateSpeech")
            // 调用API并获取ResponseBody
            val response = ApiClientProvider.apiService.downloadFile(fileKey, "Bearer $token")
            if (response.isSuccessful) {
                response.body()?.let { responseBody ->
                    // 将响应体保存到本地文件
                    val localPath = saveAudioToCache(dirPath, responseBody, fileName)
                    DownloadResultBean(localPath, true, null)
                } ?: DownloadResultBean(
                    "",
                    false,
                    "返回数据为空"
                )
            } else {
                AppLog.e(
                    TAG,
                    "generateSpeech-code:${response.code()},message:${response.message()}"
                )
                DownloadResultBean(
                    null,
                    false,
                    "Failed to generate speech"
                )
            }
        } catch (e: HttpException) {
            e.printStackTrace()
            DownloadResultBean(
                null,
                false,
                "HTTP error: ${e.message}"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            DownloadResultBean(
                null,
                false,
                "error: ${e.message}"
            )
        }
    }

    /**
     * Fetches any URL with a new OkHttpClient and no auth header, writing the body to file; false
     * covers non-2xx responses, a missing body and any exception.
     */
    suspend fun downloadFile(url: String, file: File): Boolean = withContext(Dispatchers.IO) {
        // 1. 构建 OkHttpClient
        val client = OkHttpClient()
        // 2. 构建 Request
        val request = Request.Builder().url(url).build()
        try {
            // 3. 发起请求并写入文件
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    println("下载失败：${response.code}")
                    return@withContext false
                }
                // The returns inside use still close the response, since use closes its resource
                // on every exit path.
                val body = response.body ?: return@withContext false

                // 确保父目录存在
                file.parentFile?.mkdirs()
                // 用 Java 流读写
                body.byteStream().use { inputStream ->
                    FileOutputStream(file).use { outputStream ->
                        val buffer = ByteArray(8192)
                        var bytesRead: Int
                        // read returns -1 at end of stream; each loop writes exactly bytesRead
                        // bytes, so a short last read does not copy stale buffer bytes.
                        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                            outputStream.write(buffer, 0, bytesRead)
                        }
                    }
                }
                println("下载完成：${file.absolutePath}")
                true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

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
        // Follows the same scope, deferred and uploadJobs pattern as uploadFile but sends through
        // longApiService and adds an isEncrypted field.
        return withContext(Dispatchers.IO) {
            val job = Job()
            val scope = CoroutineScope(Dispatchers.IO + job)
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
                // Sent as its own text/plain part whose content is the text "true" or "false".
                val isEncryptedRequestBody = isEncrypted.toString().toRequestBody("text/plain".toMediaType())

                // 在协程内执行上传操作
                val deferred = CompletableDeferred<ResultInfoBean<UploadFileResultBean>>()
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
                }.invokeOnCompletion { deferred.complete(ResultInfoBean("-1", it?.message ?: "服务错误")) }
                return@withContext deferred.await()

            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext ResultInfoBean("-1", e.message ?: "服务错误")
            }
        }
    }

    /**
     * The fields go into the JSON body in the order questionId, content, feedbackType; only
     * non-cancellation exceptions become " -1".
     */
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
                     ApiClientProvider.apiService.feedback("Bearer $token", params.toRequestJson())
                }
            } catch (e: CancellationException) {
                throw e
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
                // The text is split with a limit of 100 and only the first piece is spoken; an
                // empty result makes resultArr[0] throw, which the generic catch turns into an
                // error result.
                val resultArr = TextSplitter.splitString(text, 100)
                AppLog.warn(TAG, "${"generateSpeech-"}${"result_array:"}${resultArr[0]}")

                val params = mutableMapOf(
                    "model" to model,
                    "input" to "<${resultArr[0]}>",
                    "voice" to voice
                )
                AppLog.warn(TAG, "${"generateSpeech"}")
                val response = ApiClientProvider.domainService.speech(authToken, params.toRequestJson())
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
                // The message starts with "error: " and ErrorLogger.appendMessage adds the
                // exception's details to that builder.
                SpeechResult(null, false, ErrorLogger.appendMessage(e, StringBuilder("error: ")))
            }
        }
    }

    /**
     * 转录音频
     */
    suspend fun getAudioText(path: String, model: String, token: String): ResultInfoBean<AudioTextBean>? {
        // Returns null both when the file is missing and when the request fails; cancellation is
        // still rethrown.
        return withContext(Dispatchers.IO) {
            try {
                val file = File(path)
                if (!file.exists()) {
                    return@withContext null
                }
                // The file is declared as audio/mpeg and sent as the part "file", alongside a
                // plain form field carrying the model name.
                val requestFile = file.asRequestBody("audio/mpeg".toMediaTypeOrNull())
                val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
                val modelBody = MultipartBody.Part.createFormData("model", model)
                val response = NetworkHelper.makeRequest<AudioTextBean> {
                        ApiClientProvider.domainService.transcribeAudio("Bearer $token", modelBody, body)
                }
                AppLog.debug(TAG, "${"getAudioText-"}"+ "${"Transcription:"}" + "code:${response.isSuccess()},"+ "mes:${response.msg}, "+ "${response.data}")
                response
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorLogger.logFailure(e, StringBuilder("getAudioText-Request failed"), TAG)
                null
            }
        }
    }





    /**
     * The response is read as raw text and only its first "data:" line is used; this method
     * reports success with code "0" rather than "200".
     */
    suspend fun getTitle(
        questionId: String, updateTitle: Boolean, token: String
    ): ResultInfoBean<String> = withContext(Dispatchers.IO) {
        val params = mutableMapOf<String, Any>()
        params["questionId"] = questionId
        // Asks for a non-streamed answer, although the text is still parsed line by line through
        // extractFirstData.
        params["stream"] = false
        params["updateConversationTitle"] = updateTitle
        try {
            val responseBody = ApiClientProvider.apiService.getTitle(
                "Bearer $token", params.toRequestJson()
            )
            // string() reads the whole body into memory and can be called only once, so the text
            // is kept for parsing and logging.
            val rawResponse = responseBody.string()
            AppLog.w(TAG, "Raw response: $rawResponse")

            // 提取并解析 JSON 数据
            val validJson = extractFirstData(rawResponse)
            AppLog.w(TAG, "Extracted JSON: $validJson")

            // "{}" is what extractFirstData returns when no data line exists, so it counts as an
            // empty response.
            if (validJson.isBlank() || validJson == "{}") {
                return@withContext ResultInfoBean("-1", "Empty response")
            }
            try {
                val jsonObj = JSONObject(validJson)
                // A missing "message" key gives an empty string, which is still returned as
                // success.
                val message = jsonObj.optString("message", "")
                AppLog.w(TAG, "message  : $message")
                ResultInfoBean("0", data = message)
            } catch (e: Exception) {
                AppLog.w(TAG, "JSON parsing error: ${e.message}")
                // Used when the data line is not valid JSON, e.g. from the text {"message":"Weekly
                // plan" with no closing brace the regex still yields Weekly plan.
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
     * No IO dispatcher switch and no catch: the raw Retrofit Response is returned, and any
     * exception reaches the caller.
     */
    suspend fun getUserInfo(token: String): Response<ResultInfoBean<UserBean>> {
        return ApiClientProvider.apiService.getUserInfo("Bearer $token")
    }

    suspend fun getRecommendList(token: String): Response<ResultInfoBean<List<RecommendBean>>> {
        return ApiClientProvider.apiService.getRecommendList("Bearer $token")
    }

    /**
     * Returns the body as parsed, null when there is none; the overload taking a version code
     * builds this map and maps null to " -1".
     */
    suspend fun getUpgradeInfo(
        params: MutableMap<String, Any>
    ): ResultInfoBean<UpgradeInfoBean>? = withContext(Dispatchers.IO) {
        try {
            val response = ApiClientProvider.apiService.getUpgradeInfo(params.toRequestJson())
            val b = response.body()
            AppLog.w(TAG, "renameConversation:${response}")
            AppLog.w(TAG, "renameConversation-body:${b}")
            b
        } catch (e: Exception) {
            e.printStackTrace()
            ResultInfoBean("500", e.message ?: "Unknown Error")
        }
    }

    /**
     * cacheFileName is the folder and accountID becomes the file name inside it; every failure
     * path returns the same "Failed to generate speech" text.
     */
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
                response.body()?.let {
                    val audioFilePath = saveAudioToCache(cacheFileName, it, accountID)
                    AppLog.w(TAG, "getTextToAudio-PATH:${audioFilePath}")
                    // The early return ends the withContext block, so the "empty body" result
                    // below is reached only when body() is null.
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

    /**
     * Sends a HEAD request so only headers are fetched; the result is the body's reported length,
     * -1L when there is no body and -2L when the request throws.
     */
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
            // OkHttp reports -1 when the length is unknown, so callers get -1L both for a missing
            // body and for a missing Content-Length.
            val contentLength = response.body?.contentLength() ?: -1L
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
            // The cast assumes makeRequest yields a ResultInfoBean<String> for this call; a
            // mismatch surfaces as an exception, caught below as "500".
            val bean = NetworkHelper.makeRequest {
                ApiClientProvider.apiService.getFilePreview(url, "Bearer $token")
            } as ResultInfoBean<String>
            AppLog.w(TAG, "getUserInfo:$bean")
            bean
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ResultInfoBean("500", e.message ?: "Unknown Error")
        }
    }

    /**
     * Returns the parsed body or null; only a thrown exception becomes a "500" result.
     */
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


    /**
     * Maps a file path to the Job of its running upload, filled by uploadFile and
     * uploadFileWithProgress; entries are removed only by cancelUpload and cancelAllUploads, and
     * the weak references let a finished Job be collected.
     */
    private val uploadJobs = ConcurrentHashMap<String, WeakReference<Job>>()

    // Returns the payload of the first "data:" line of a streamed response, or "{}" if there is none.
    private fun extractFirstData(response: String): String {
        // Example: the text "data:{\"message\":\"Hi\"}" followed by "data:[DONE]" yields
        // {"message":"Hi"}, the payload of the first line.
        for (line in response.lines()) {
            if (line.startsWith("data:") && line != "data:[DONE]") {
                return line.substringAfter("data:").trim()
            }
        }
        return "{}"
    }

    // Pulls the "message" value out of a JSON text without parsing it; null when absent or on error.
    private fun extractMessageManually(json: String): String? {
        return try {
            // The capture group stops at the first double quote, so a message holding an escaped
            // quote is cut short at that point.
            Regex("\"message\"\\s*:\\s*\"([^\"]+)\"").find(json)?.groupValues?.get(1)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * path is the folder (created when missing) and fileName the file inside it; an existing file
     * with that name is overwritten.
     */
    private fun saveAudioToCache(path: String, body: ResponseBody, fileName: String): String {
        // Read before copying so the header length can be compared with the bytes actually
        // written.
        val contentLength = body.contentLength()
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, fileName)
        AppLog.warn(TAG, "saveAudioToCache:file:${file.absolutePath},filename:$fileName,path:$path")
        FileOutputStream(file).use { output ->
            body.byteStream().use { input ->
                input.copyTo(output)
            }
        }
        val actualSize = file.length()
        AppLog.error("ZT5-AudioSave", "Expected Size: $contentLength bytes, Actual Size: $actualSize bytes")
        // Only checked when a length was announced: 5000 expected and 4000 written logs a
        // mismatch, while an unknown length (-1) skips the check; either way the path is returned.
        if (contentLength > 0L && actualSize != contentLength) {
            AppLog.error("ZT5-AudioSave", "Download incomplete! File size mismatch!")
        }
        return file.absolutePath
    }

    /**
     * Chooses the production or test version file from the build environment; there is no catch
     * here, so a failed request throws to the caller.
     */
    suspend fun getH5ZipVersion(): ResultInfoBean<VersionInfo> = withContext(Dispatchers.IO) {
        val zipVersionType: String

        if (BuildEnv.isProductionEnvironment()) {
            zipVersionType = "h5/production/version.json"
        } else {
            zipVersionType = "h5/test/version.json"
        }
        val response = ApiClientProvider.h5Service.getVersionInfo(zipVersionType)

        // A null response gives code "-1" with null data; any response gives "200".
        val resultCode = if (response != null) {
            "200"
        } else {
            "-1"
        }

        val versionInfo = ResultInfoBean(resultCode, data = response)

        AppLog.warn(TAG, "getH5ZipVersion-result:${Gson().toJson(response)}")
        return@withContext versionInfo
    }

    /**
     * Cancels every stored upload whose Job is still reachable, then empties the map.
     */
    suspend fun cancelAllUploads() {
        withContext(Dispatchers.IO) {
            for (job in uploadJobs.values) {
                job.get()?.cancel()
            }
            uploadJobs.clear()
            AppLog.warn(TAG, "All uploads cancelled and cleared.")
        }
    }

    /**
     * A path with no stored job, or whose job was already collected, only logs; the entry is
     * removed either way.
     */
    suspend fun cancelUpload(filePath: String) {
        withContext(Dispatchers.IO) {
            val currentJob = uploadJobs[filePath]?.get()
            currentJob?.cancel()
            uploadJobs.remove(filePath)
            AppLog.warn(TAG, "Upload cancelled for filePath: $filePath")
        }
    }

    /**
     * Optional values are added only when non-null, so the server never receives explicit nulls;
     * conversationType is always 4.
     */
    suspend fun addQuestion(
        questionType: Int,
        answer: String,
        question: String,
        conversationId: Int?,
        model: String?,
        search: Int,
        status: Int?,
        noteId: Int?
    ): ResultInfoBean<AddQuestionBean> {
        val params = mutableMapOf<String, Any>().apply {
            put("question", question)
            put("answer", answer)
            put("questionType", questionType)
            put("search", search)
            put("conversationType", 4)
            if (conversationId != null) {
                put("conversationId", conversationId)
            }
            if (model != null) {
                put("model", model)
            }
            if (status != null) {
                put("status", status)
            }

            if (noteId != null) {
                put("noteId", noteId)
            }
        }
        return withContext(Dispatchers.IO) {
            // Calls the map-based overload, which already returns "500" on exceptions; only its
            // null result becomes " -1" here.
            addQuestion(params) ?: ResultInfoBean(" -1", "服务错误")
        }
    }

    /**
     * Sends the question id under the key "question" and the vote under "upOrDown".
     */
    suspend fun upOrDown(questionId: String, upOrDown: String): ResultInfoBean<Any> {
        val params = mutableMapOf<String, Any>().apply {
            put("question", questionId)
            put("upOrDown", upOrDown)
        }

        return withContext(Dispatchers.IO) {
            // The qualified call picks the map-based overload, since the parameter named upOrDown
            // is a String and not a function.
            this@ChatRepository.upOrDown(params) ?: ResultInfoBean(" -1", "服务错误")
        }
    }

    /**
     * The new name goes under the key "question"; conversationId is left out when it is null.
     */
    suspend fun renameConversation(name: String, conversationId: Int?): ResultInfoBean<RenameConversationBean> {
        val params = mutableMapOf<String, Any>().apply {
            put("question", name)
            if (conversationId != null) {
                put("conversationId", conversationId)
            }
        }
        return withContext(Dispatchers.IO) {
            renameConversation(params) ?: ResultInfoBean(" -1", "服务错误")
        }
    }

    /**
     * app and platform are fixed values; only the version varies between calls.
     */
    suspend fun getUpgradeInfo(versionCode: String): ResultInfoBean<UpgradeInfoBean> {

        val params = mutableMapOf<String, Any>().apply {
            put("app", "notes64")
            put("platform", "andriod")
            put("version", versionCode)
        }
        return withContext(Dispatchers.IO) {
            getUpgradeInfo(params) ?: ResultInfoBean(" -1", "服务错误")
        }
    }

    /**
     * No catch here, so anything makeRequest throws, including cancellation, reaches the caller.
     */
    suspend fun parseFile(fileId: String, token: String): ResultInfoBean<Any> = withContext(Dispatchers.IO) {
        val response = NetworkHelper.makeRequest { ApiClientProvider.apiService.parseFile(fileId, "Bearer $token") }
        return@withContext response
    }

    suspend fun getBenefitInfo(token: String): ResultInfoBean<BenefitInfoBean> =
        withContext(Dispatchers.IO) {
            try {
                // The token itself is written to the log at error level.
                AppLog.error(TAG, "getProductList:$token")
                val response = NetworkHelper.makeRequest {
                    ApiClientProvider.apiService.getBenefitInfo("Bearer $token")
                }
                return@withContext response
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return@withContext ResultInfoBean(" -1", e.message ?: "服务错误")
            }
        }

    fun cancelRequest() {

    }
}

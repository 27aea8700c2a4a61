/*
 * Uploads, parses and downloads files and fetches user data and feedback calls through the shared
 * API service, turning each outcome into a result bean rather than throwing. Each network call
 * runs on the IO dispatcher. Uploads run as separately launched jobs kept in a key-to-job map,
 * which is what lets cancelUpload and cancelAllUploads stop them. Those cancel calls only work on
 * jobs that uploadFile has already registered and that are still alive. The two downloadFile
 * overloads differ: one goes through the authorized API and returns a result bean, and the other
 * fetches a plain URL with OkHttp and returns a boolean.
 */
package app.repository

import android.annotation.SuppressLint
import logging.ErrorLogger
import app.network.ApiClientProvider
import app.network.NetworkHelper
import app.util.CommonUtils
import com.google.gson.Gson
import com.valmevio.notes.bean.DownloadResultBean
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.UploadFileResultBean
import com.valmevio.notes.bean.UserBean
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.net.URLConnection
import java.nio.file.Files
import java.nio.file.Paths
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import app.webbridge.AppLog

class IdentifyPicAnalysisRepository  {

    private val TAG = "ZT5-ChatRepository"

    /**
     * Jobs are held weakly, so a finished upload can be garbage collected and its entry then
     * yields null from get(). Entries are removed only by the two cancel methods.
     */
    private val uploadJobs = ConcurrentHashMap<String, WeakReference<Job>>()
    fun isCancel(): Boolean? = null

    @SuppressLint("NewApi")
    suspend fun uploadFile(filePath: String, ocr: Boolean = true, jobKey: String = filePath): ResultInfoBean<UploadFileResultBean> {
        return withContext(Dispatchers.IO) {
            // This scope has its own Job and is not a child of the caller. Cancelling the caller
            // stops the await below, and the scope is cancelled when this block exits.
            val parentJob = CoroutineScope(Dispatchers.IO + Job())
            try {
                val file = File(filePath)
                if (!file.exists()) {
                    return@withContext ResultInfoBean("-1", "文件不存在,请重试")
                }
                var path = file.absolutePath
                // Media type falls back in three steps: the platform probe, then a guess from the
                // file name, then "application/octet-stream". For example, a name ending in ".png"
                // that the probe misses is still typed as image/png.
                var fileType: String? = Files.probeContentType(Paths.get(path))
                if (fileType == null) {
                    fileType = URLConnection.guessContentTypeFromName(file.name)
                }
                if (fileType == null) {
                    fileType = "application/octet-stream"
                }
                AppLog.warn(TAG, "uploadFile:$fileType")
                val authToken = "Bearer ${LoginInfo.authToken}"
                val requestFile = file.asRequestBody(fileType.toMediaTypeOrNull())
                val filePart = MultipartBody.Part.createFormData("file", file.name, requestFile)
                val shouldOcr = ocr.toString().toRequestBody(
                    "text/plain".toMediaType()
                )
                // The upload job and its completion handler both try to complete this deferred.
                // complete() has effect only the first time, so the job's own result wins, and the
                // handler supplies a "-1" result only if the job ends without completing it.
                val resultDeferred = CompletableDeferred<ResultInfoBean<UploadFileResultBean>>()
                val uploadJob = parentJob.launch {
                    try {
                        val response: ResultInfoBean<UploadFileResultBean> = ApiClientProvider.apiService.uploadFileEncrypted(authToken, filePart, shouldOcr)
                        AppLog.warn(TAG, "uploadFile:${Gson().toJson(response)}")
                        resultDeferred.complete(response)
                    } catch (e: Exception) {
                        AppLog.error(TAG, "uploadFile-${e.message}")
                        resultDeferred.complete(ResultInfoBean("-1", e.message ?: "服务错误"))
                    }
                }
                // Covers cancellation before the job's body runs. In that case the try/catch
                // inside the launch never executes, and await would otherwise wait forever.
                uploadJob.invokeOnCompletion { resultDeferred.complete(ResultInfoBean("-1", it?.message ?: "服务错误")) }
                // The key defaults to filePath, so cancelUpload must be given whatever jobKey was
                // passed here.
                uploadJobs[jobKey] = WeakReference(uploadJob)
                resultDeferred.await()
            } catch (e: Exception) {
                e.printStackTrace()
                ResultInfoBean("-1", e.message ?: "服务错误")
            } finally {
                // Cancels the private scope on every exit path, including when the caller is
                // cancelled while awaiting. Without this the launched upload would keep running.
                parentJob.cancel()
            }
        }
    }

    /**
     * Returns the response body directly. With Retrofit that body is null for a non-2xx status,
     * and a bare "-1" result is returned when the call throws.
     */
    suspend fun parseFile(fileKey: String, token: String): ResultInfoBean<Any>? {
        return withContext(Dispatchers.IO) {
            try {
                val apiResult = ApiClientProvider.apiService.parseFile(fileKey, "Bearer $token")
                AppLog.debug(TAG, "parseFile-response: ${apiResult.body()}")
                apiResult.body()
            } catch (e: Exception) {
                AppLog.error(TAG, "parseFile-response failed${e.message}")
                ResultInfoBean("-1")
            }
        }
    }

    /**
     * Sends questionId, content and feedbackType as a request body built by
     * CommonUtils.toRequestJson. CancellationException is rethrown so that coroutine cancellation
     * still propagates, and any other exception becomes a "-1" result.
     */
    suspend fun feedback(token: String,questionId:String,content:String,type:Int): ResultInfoBean<Any> {
        return withContext(Dispatchers.IO) {
            try {
                val params = mapOf("questionId" to questionId,"content" to content,"feedbackType" to type)
                NetworkHelper.makeRequest {
                    val body: RequestBody = CommonUtils.toRequestJson(params)
                    ApiClientProvider.apiService.feedback("Bearer $token",body)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return@withContext ResultInfoBean("-1", e.message ?: "服务错误")
            }
        }
    }

    /**
     * Same pattern as feedback, except that failures are reported with code "500" and "Unknown
     * Error" when the exception has no message.
     */
    suspend fun getUserInfo(token: String): ResultInfoBean<UserBean> {
        return withContext(Dispatchers.IO) {
            try {
                val response = NetworkHelper.makeRequest {
                    ApiClientProvider.apiService.getUserInfo("Bearer $token")
                }
                AppLog.warn(TAG, "getUserInfo:$response")
                return@withContext response
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ResultInfoBean("500", e.message ?: "Unknown Error")
            }
        }
    }

    fun cancelRequest() {


    }


    /**
     * The three failure shapes differ: a non-2xx status gives a null path, a missing body gives an
     * empty-string path, and exceptions give a null path with a message. Only success returns true
     * together with the saved absolute path.
     */
    suspend fun downloadFile(url: String, token: String,path: String, filename: String): DownloadResultBean {
        return withContext(Dispatchers.IO) {
            try {
                AppLog.warn(TAG, "generateSpeech")
                val speechResult: Response<ResponseBody> = ApiClientProvider.apiService.downloadFile(url, "Bearer $token")
                if (!speechResult.isSuccessful) {
                    AppLog.error(TAG, "generateSpeech-code:${speechResult.code()},message:${speechResult.message()}")
                    return@withContext DownloadResultBean(null, false, "Failed to generate speech")
                }

                speechResult.body()?.let { body ->
                    // 保存音频文件到缓存
                    val filePath: String = saveAudioToCache(path, body, filename)

                    return@withContext DownloadResultBean(filePath, true, null)
                } ?: run {
                    return@withContext DownloadResultBean("", false, "返回数据为空")
                }
            }catch(e: HttpException){
                e.printStackTrace()
                return@withContext DownloadResultBean(null, false, "HTTP error: ${e.message}")
            }catch (e: Exception) {
                e.printStackTrace()
                return@withContext DownloadResultBean(null, false, ErrorLogger.appendMessage(e, StringBuilder("error: ")))
            }
        }
    }

    /**
     * Writes the body into path/filename, creating the directories if needed and overwriting any
     * existing file. It returns the absolute path even when the size check fails.
     */
    private fun saveAudioToCache(path: String, body: ResponseBody, filename: String): String {
        val expectedSize = body.contentLength() // 服务器返回的预期文件大小
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, filename)
        AppLog.warn(TAG, "saveAudioToCache:file:${file.absolutePath},filename:$filename,path:$path")
        FileOutputStream(file).use { outputStream ->
            body.byteStream().use { inputStream ->
                inputStream.copyTo(outputStream)
            }
        }
        val actualFileSize = file.length() // 实际保存的文件大小

        // 打印预期和实际的文件大小，方便调试和监控
        AppLog.error("ZT5-AudioSave", ErrorLogger.sizeMessage("Expected Size: ",  expectedSize,  " bytes, Actual Size: ").append(actualFileSize).append(" bytes").toString())

        // 检查文件大小是否匹配
        if (expectedSize > 0 && actualFileSize != expectedSize) {
            AppLog.error("ZT5-AudioSave", "Download incomplete! File size mismatch!")
        }

        return file.absolutePath
    }

    /**
     * Uses a new OkHttpClient with no auth header and returns false on a non-2xx status, a null
     * body or any exception. Returns true only after the whole stream has been copied.
     */
    suspend fun downloadFile(url: String, destination: File): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val client = OkHttpClient()

                val request = Request.Builder()
                    .url(url)
                    .build()

                val response = client.newCall(request).execute()
                // use() closes the response on every return path, including the early false
                // returns.
                response.use { res ->
                    if (!res.isSuccessful) {
                        println("下载失败：${res.code}")
                        return@withContext false
                    }

                    val body = res.body ?: return@withContext false

                    // 确保目录存在
                    destination.parentFile?.mkdirs()

                    body.byteStream().use { inputStream ->
                        FileOutputStream(destination).use { outputStream ->
                            val buffer = ByteArray(8192)
                            var bytesRead: Int
                            // read() returns -1 at end of stream. Only bytesRead bytes are written
                            // each pass, because the final chunk may not fill the 8192-byte
                            // buffer.
                            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                                outputStream.write(buffer, 0, bytesRead)
                            }
                        }
                    }

                    println("下载完成：${destination.absolutePath}")
                    return@withContext true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext false
            }
        }
    }

    /**
     * Cancels the job stored under this key and drops the entry. If there is no entry, or the job
     * has already been collected, it only removes the entry and logs.
     */
    suspend fun cancelUpload(filePath: String) {
        return withContext(Dispatchers.IO) {
            val weakJob = uploadJobs[filePath]
            weakJob?.get()?.cancel() // Cancel the coroutine job
            uploadJobs.remove(filePath)
            ErrorLogger.logWithTag("Upload cancelled for filePath: ", filePath, TAG)
        }
    }

    suspend fun cancelAllUploads() {
        return withContext(Dispatchers.IO) {
            // Cancelling a job completes its uploadFile deferred with a "-1" result, so each
            // pending uploadFile caller returns instead of hanging.
            uploadJobs.values.forEach { weakJob ->
                weakJob.get()?.cancel() // Cancel all active jobs
            }
            uploadJobs.clear() // Clear all references
            AppLog.warn(TAG, "All uploads cancelled and cleared.")
        }
    }
}

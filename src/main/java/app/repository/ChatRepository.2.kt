package app.repository

import com.google.gson.Gson
import com.valmevio.notes.bean.DownloadResultBean
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.UploadAvatarResultBean
import com.valmevio.notes.bean.UploadFileResultBean
import app.util.toRequestJson
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.net.URLConnection
import java.nio.file.Files
import java.nio.file.Paths
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.ApiClientProvider
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.HttpException
import app.webbridge.AppLog
import app.webbridge.ProgressRequestBody

class ChatRepository {


    suspend fun uploadFile(
        path: String,
        onProgress: (Int) -> Unit
    ): ResultInfoBean<UploadFileResultBean> = withContext(Dispatchers.IO) {
        // Each upload gets its own Job, registered in uploadJobs under its path through a
        // WeakReference, so the map entry alone does not keep the job reachable.
        val job = Job()
        val scope = CoroutineScope(Dispatchers.IO + job)
        uploadJobs[path] = WeakReference(job)
        try {
            val file = File(path)
            if (!file.exists()) {
                return@withContext ResultInfoBean("-1", "文件不存在,请重试")
            }
            // The MIME type falls back from content probing to a guess from the file name, and
            // then to application/octet-stream, so the part never carries a null type.
            var mimeType = Files.probeContentType(Paths.get(file.absolutePath))
            if (mimeType == null) {
                mimeType = URLConnection.guessContentTypeFromName(file.name)
            }
            if (mimeType == null) mimeType = "application/octet-stream"
            AppLog.w(TAG, "uploadFile:$mimeType")
            val authToken = "Bearer ${LoginInfo.getAuthToken()}"
            val body = ProgressRequestBody(file, mimeType, onProgress)
            // The server reads the upload from the multipart field named "file".
            val part = MultipartBody.Part.createFormData("file", file.name, body)


            // Both branches of the launched block complete the deferred, so a failed request
            // resolves to a "-1" result instead of throwing from await.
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
                    deferred.complete(ResultInfoBean("-1", e.message ?: "服务错误"))
                }
            }
            deferred.await()
        } catch (e: Exception) {
            e.printStackTrace()
            ResultInfoBean("-1", e.message ?: "服务错误")
        }
    }

    suspend fun uploadAvatar(
        path: String,
        onProgress: (Int) -> Unit
    ): ResultInfoBean<UploadAvatarResultBean> = withContext(Dispatchers.IO) {
        try {
            val file = File(path)
            if (!file.exists()) {
                // A missing file gives an error result instead of an exception.
                return@withContext ResultInfoBean(" -1", "文件不存在,请重试")
            }
            // 使用自定义的 ProgressRequestBody 包装原始请求体
            val body = ProgressRequestBody(file, "audio/mpeg", onProgress)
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


    suspend fun deleteConversation(conversationId: Int): ResultInfoBean<Any> = withContext(Dispatchers.IO) {
        try {
            val paramsMap = mutableMapOf<String, Any>()
            paramsMap["Content-Type"] = "application/json"
            paramsMap["conversationId"] = conversationId
            val resultInfoBean = ApiClientProvider.apiService.deleteConversation(paramsMap.toRequestJson())
            AppLog.w(
                TAG,
                "deleteConversation:${Gson().toJson(resultInfoBean.body())}"
            )
            // The code is "200" whenever the call returns without throwing; data is null if the
            // response carried no body.
            ResultInfoBean("200", data = resultInfoBean.body())
        } catch (e: Exception) {
            e.printStackTrace()
            ResultInfoBean(" -1", e.message ?: "服务错误")
        }
    }

    suspend fun downloadFile(
        token: String,
        url: String,
        fileName: String,
        suffix: String
    ): DownloadResultBean = withContext(Dispatchers.IO) {
        try {
            AppLog.w(TAG, "generateSpeech")
            // 调用API并获取ResponseBody
            val response = ApiClientProvider.apiService.downloadFile(url, "Bearer $token")
            // A non-2xx response yields a null path, while a successful response with an empty
            // body yields an empty path.
            if (response.isSuccessful) {
                response.body()?.let { responseBody ->
                    // 将响应体保存到本地文件
                    val localPath = saveAudioToCache(fileName, responseBody, suffix)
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
     * This overload sends no auth header. It returns false on a non-2xx response, a null body, or
     * any exception.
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
                val body = response.body ?: return@withContext false

                // 确保父目录存在
                file.parentFile?.mkdirs()
                // 用 Java 流读写
                body.byteStream().use { inputStream ->
                    FileOutputStream(file).use { outputStream ->
                        val buffer = ByteArray(8192)
                        var bytesRead: Int
                        // read returns -1 at end of stream. Only bytesRead bytes are written, so a
                        // 10000-byte body is written as 8192 bytes and then 1808.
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

}

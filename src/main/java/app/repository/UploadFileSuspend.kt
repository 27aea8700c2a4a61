/*
 * Uploads a local file as multipart form data together with an encrypted flag. It checks that the
 * file exists, picks a content type, and builds the bearer header and request parts. It then runs
 * UploadFileRequest in a new IO coroutine and waits on a shared CompletableDeferred for the
 * result. Failures come back as code "-1" results.
 */
package app.repository

import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.UploadFileResultBean
import java.io.File
import java.net.URLConnection
import java.nio.file.Files
import java.nio.file.Paths
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.webbridge.AppLog

class UploadFileSuspend(
    private val filePath: String,
    private val repository: HomeRepository,
    private val encrypted: Boolean
) {
    suspend operator fun invoke(): ResultInfoBean<UploadFileResultBean> {
        try {
            val file = File(filePath)
            if (!file.exists()) {
                return ResultInfoBean("-1", "文件不存在,请重试")
            }
            // The content type falls back in order from the system probe to a guess from the file
            // name and then to application/octet-stream, so type is never null.
            val type = Files.probeContentType(Paths.get(file.absolutePath))
                ?: URLConnection.guessContentTypeFromName(file.name)
                ?: "application/octet-stream"
            AppLog.warn(repository.TAG, "uploadFile:${type}")
            val token = "Bearer ${LoginInfo.getAuthToken()}"
            val mediaType = type.toMediaTypeOrNull()
            val fileBody = file.asRequestBody(mediaType) // 通过 asRequestBody 创建RequestBody
            val part =
                MultipartBody.Part.createFormData("file", file.name, fileBody) // 创建Part对象
            // The flag travels as a plain-text part that holds "true" or "false".
            val body = encrypted.toString().toRequestBody("text/plain".toMediaType())

            val state = CompletableDeferred<ResultInfoBean<UploadFileResultBean>>()
            CoroutineScope(Dispatchers.IO + Job()).launch {
                UploadFileRequest(
                    token, part, body, repository, state
                ).invoke()
            }
            // Suspends until UploadFileRequest completes the deferred with either the server
            // result or a failure result.
            return state.await()
        } catch (e: Exception) {
            e.printStackTrace()
            return ResultInfoBean("-1", e.message ?: "服务错误")
        }

    }
}

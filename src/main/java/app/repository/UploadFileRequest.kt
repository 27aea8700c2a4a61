/*
 * Performs the encrypted file upload call and reports the outcome only by completing the given
 * CompletableDeferred, which the caller awaits in place of a return value.
 */
package app.repository

import com.google.gson.Gson
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.UploadFileResultBean
import kotlinx.coroutines.CompletableDeferred
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.network.ApiClientProvider
import app.webbridge.AppLog

class UploadFileRequest(
    private val token: String,
    private val part: MultipartBody.Part,
    private val body: RequestBody,
    private val repository: HomeRepository,
    private val state: CompletableDeferred<ResultInfoBean<UploadFileResultBean>>
) {
    suspend operator fun invoke() {
        try {
            //使用API_SERVICE调用接口对应的方法并传入所需参数
            val result: ResultInfoBean<UploadFileResultBean> =
                ApiClientProvider.apiService.uploadFileEncrypted(
                    authorization = token, file = part, encrypted = body
                )
            AppLog.warn(repository.TAG, "uploadFile:${Gson().toJson(result)}")
            state.complete(result)
        } catch (e: Exception) {
            // An Exception completes the deferred with code "-1" and its message or a fallback
            // text, so the awaiting caller is released instead of waiting forever.
            state.complete(ResultInfoBean("-1", e.message ?: "服务错误"))
        }
    }
}

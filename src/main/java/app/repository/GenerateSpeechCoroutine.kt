/*
 * Fetches a file by key with a Bearer token, hands the returned body to the repository's
 * saveAudioToCache with the given directory and name, and wraps the saved path or an error message
 * in a DownloadResultBean.
 */
package app.repository

import app.network.ApiClientProvider
import app.webbridge.AppLog
import com.valmevio.notes.bean.DownloadResultBean
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

suspend fun generateSpeechCoroutine(
    token: String,
    fileKey: String,
    needDecrypted: Boolean,
    dirPath: String,
    fileName: String,
    repository: HomeRepository
): DownloadResultBean {
    // Every path returns a DownloadResultBean; only cancellation is rethrown.
    try {
        AppLog.w(repository.TAG, "generateSpeech")
        // The "Bearer " prefix is added here, so callers pass the bare token.
        val response = ApiClientProvider.apiService.viewFile(fileKey, "Bearer $token", needDecrypted)
        if (response.isSuccessful) {
            // A null body gives an empty-string path with an error message, while the other
            // failures carry a null path.
            response.body()?.let { body ->
                val savedPath = repository.saveAudioToCache(dirPath,body,fileName)
                return DownloadResultBean(savedPath, true, null)
            } ?: run {
                return DownloadResultBean("", false, "返回数据为空")
            }
        } else {
            AppLog.e(repository.TAG, "generateSpeech-code:${response.code()},message:${response.message()}")
            return DownloadResultBean(null, false, "Failed to generate speech")
        }
    } catch (e: HttpException) {
        e.printStackTrace()
        return DownloadResultBean(null, false, "HTTP error: ${e.message}")
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        e.printStackTrace()
        return DownloadResultBean(null, false, "error: ${e.message}")
    }
}

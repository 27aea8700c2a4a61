/*
 * Sends an audio file for transcription through the default apiService client and returns the
 * decoded ResultInfoBean. Before any request is built, a missing file is reported as a local "408"
 * result. Exceptions from the call are caught and turned into a local "500" result.
 */
package app.repository

import com.valmevio.notes.bean.AudioTextBean
import com.valmevio.notes.bean.ResultInfoBean
import app.network.ApiClientProvider
import app.webbridge.AppLog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

suspend fun ChatRepository.audioToText(filePath: String, authToken: String): ResultInfoBean<AudioTextBean>? {
    val audioFile = File(filePath)
    if (!audioFile.exists()) {
        return ResultInfoBean(
            code = "408",
            msg = "录音失败,请重试"
        )
    }

    // The request always uses the audio/mpeg type and the form field "file", whatever the file's
    // extension.
    val requestBody = audioFile.asRequestBody("audio/mpeg".toMediaTypeOrNull())
    val multipart = MultipartBody.Part.createFormData("file", audioFile.name, requestBody)

    return try {
        val response = ApiClientProvider.apiService.audioToText("Bearer $authToken", multipart)
        AppLog.debug(TAG, "getAudioToText-Transcription: ${response.body()}")
        // This may be null when the server replies with a non-2xx status, because Retrofit then
        // leaves body() empty.
        response.body()
    } catch (e: Exception) {
        AppLog.error(TAG, "getAudioText-Request failed" + e.message)
        ResultInfoBean(
            code = "500",
            msg = e.message ?: "服务异常,请重试"
        )
    }
}

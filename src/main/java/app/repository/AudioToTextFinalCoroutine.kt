/*
 * Uploads an audio file to the audioToTextCorrection endpoint of tenSecondService and returns the
 * server's result. A missing file returns a local "408" result without any network call. Any
 * exception from the call returns a local "500" result, falling back to a fixed message when the
 * exception has none.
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

suspend fun ChatRepository.audioToTextFinal(filePath: String, authToken: String): ResultInfoBean<AudioTextBean>? {
    val audioFile = File(filePath)
    if (!audioFile.exists()) {
        return ResultInfoBean(
            code = "408",
            msg = "录音失败,请重试"
        )
    }

    // The file is wrapped as an audio/mpeg multipart part named "file" and keeps its own filename.
    val requestBody = audioFile.asRequestBody("audio/mpeg".toMediaTypeOrNull())
    val multipart = MultipartBody.Part.createFormData("file", audioFile.name, requestBody)

    return try {
        val response = ApiClientProvider.tenSecondService.audioToTextCorrection("Bearer $authToken", multipart)
        AppLog.debug(TAG, "getAudioToText-Transcription: ${response.body()}")
        // For a non-2xx status Retrofit gives a null body(), so the function returns null in that
        // case.
        response.body()
    } catch (e: Exception) {
        AppLog.error(TAG, "getAudioText-Request failed" + e.message)
        ResultInfoBean(
            code = "500",
            msg = e.message ?: "服务异常,请重试"
        )
    }
}

/*
 * Same upload flow as the ten-second variant, but sent through fiveSecondService. A missing file
 * yields a local "408" result, and any thrown exception yields a local "500" result that uses the
 * exception's message when it has one.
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

suspend fun ChatRepository.audioToText5(filePath: String, authToken: String): ResultInfoBean<AudioTextBean>? {
    val audioFile = File(filePath)
    if (!audioFile.exists()) {
        return ResultInfoBean(
            code = "408",
            msg = "录音失败,请重试"
        )
    }

    // The file is streamed as an audio/mpeg part named "file", using the file's own name as the
    // part's filename.
    val requestBody = audioFile.asRequestBody("audio/mpeg".toMediaTypeOrNull())
    val multipart = MultipartBody.Part.createFormData("file", audioFile.name, requestBody)

    return try {
        val response = ApiClientProvider.fiveSecondService.audioToText("Bearer $authToken", multipart)
        AppLog.debug(TAG, "getAudioToText-Transcription: ${response.body()}")
        // A non-2xx reply has a null body(), so the caller receives null here, not a "500" result.
        response.body()
    } catch (e: Exception) {
        AppLog.error(TAG, "getAudioText-Request failed" + e.message)
        ResultInfoBean(
            code = "500",
            msg = e.message ?: "服务异常,请重试"
        )
    }
}

/*
 * Declares Retrofit endpoints for chat completions, text-to-speech and speech-to-text. Retrofit
 * generates the implementation and resolves each relative path against the client's base URL.
 * Callers pass headers themselves, and a null header value is left off the request. So if the
 * client uses AuthHeaderInterceptor, a null authToken lets that interceptor add the stored bearer
 * token on HTTPS. Audio goes up as multipart parts, and generated speech comes back as a raw
 * ResponseBody.
 */
package app.network

import okhttp3.RequestBody
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import com.valmevio.notes.bean.AudioTextBean
import com.valmevio.notes.bean.GptAnswerBean
import com.valmevio.notes.bean.ResultInfoBean
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming

/**
 * Methods returning Response hand every HTTP status to the caller, who must check isSuccessful and
 * close any ResponseBody. completionsStream3 does not suspend: it returns a Call that sends
 * nothing until it is executed or enqueued.
 */
interface AiApi {
     // ChatGPT 问答
 @POST("completions")
  @JvmSuppressWildcards
 suspend fun completions(
      @Header("Content-Type") contentType: String?,
      @Header("Authorization") authToken: String?,
     @Body requestBody: RequestBody?,
 ): Response<GptAnswerBean>

    // ChatGPT 流式问答
    @POST("chat/completions")
    @JvmSuppressWildcards
    suspend fun completionsStream(
        @Header("accept") contentType: String?,
        @Header("Content-Type") cType: String?,
        @Header("Authorization") authToken: String?,
        @Body requestBody: RequestBody?,
    ): Sequence<String>

    @Streaming
    @POST("chat/completions")
    @JvmSuppressWildcards
    suspend fun completionsStream2(
        @Header("accept") contentType: String?,
        @Header("Content-Type") cType: String?,
        @Header("Authorization") authToken: String?,
        @Body requestBody: RequestBody?,
    ): ResponseBody?

    // ChatGPT 问答 流式
    @POST("completions")
    @Streaming
    fun completionsStream3(
        @Header("accept") contentType: String?,
        @Header("Content-Type") cType: String?,
        @Header("Authorization") authToken: String?,
       @Body requestBody: RequestBody?,
    ): Call<ResponseBody>?

     // Tts 文本转语音
 @POST("chat/textToAudio")
  @JvmSuppressWildcards
 suspend fun textToAudio(
      @Header("Content-Type") cType: String?,
      @Header("Authorization") authToken: String?,
     @Body requestBody: RequestBody,
 ): Response<ResponseBody>

     // AiAudioToText 语音转文本
 @Multipart
 @POST("chat/audioToText")
 suspend fun audioToText(
      @Header("Authorization") authToken: String?,
     @Part file: MultipartBody.Part?,
 ): Response<ResultInfoBean<AudioTextBean>>

    // 语音转文本
    @Multipart
    @POST("audio/transcriptions")
    suspend fun transcribeAudio(
        @Header("Authorization") authToken: String?,
        @Part model: MultipartBody.Part?,
        @Part file: MultipartBody.Part?,
    ): Response<ResultInfoBean<AudioTextBean>>
    
    // 根据输入的文本创建语音
    @JvmSuppressWildcards
    @POST("audio/speech")
    suspend fun speech(
        @Header("Authorization") authToken: String?,
        @Body requestBody: RequestBody,
    ): Response<ResponseBody>
}

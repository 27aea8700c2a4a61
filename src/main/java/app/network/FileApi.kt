/*
 * Declares Retrofit endpoints for multipart file upload and note export. The two
 * uploadFileEncrypted overloads share one path and differ only in whether a parseFile part is
 * sent, and each named RequestBody becomes its own form part. Both return ResultInfoBean directly,
 * so a non-2xx status throws HttpException. exportNote returns the raw Response, so the caller
 * checks the status and reads the bytes itself.
 */
package app.network

import okhttp3.RequestBody
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.UploadFileResultBean
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface FileApi {
    // 上传文件到后台
    @Multipart
    @JvmSuppressWildcards
    @POST("file/upload")
    suspend fun uploadFileEncrypted(
        @Header("Authorization") authToken: String?,
        @Part file: MultipartBody.Part?,
        @Part("encrypted") encrypted: RequestBody?,
        @Part("parseFile") parseFile: RequestBody?,
    ): ResultInfoBean<UploadFileResultBean>

    // 上传文件到后台
    @Multipart
    @POST("file/upload")
    @JvmSuppressWildcards
    suspend fun uploadFileEncrypted(
        @Header("Authorization") authToken: String?,
        @Part file: MultipartBody.Part?,
        @Part("encrypted") encrypted: RequestBody?,
    ): ResultInfoBean<UploadFileResultBean>

    // Export the note content 导出整个记录
    @GET("note/export")
    @JvmSuppressWildcards
    suspend fun exportNote(
        @Header("Authorization") authToken: String?,
        @Query("noteId") noteId: Int,
        @Query("contentType") contentType: String,
        @Query("format") format: String,
    ): Response<ResponseBody>
}

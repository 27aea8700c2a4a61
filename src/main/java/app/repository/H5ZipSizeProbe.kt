/*
 * Measures an H5 zip's size with a HEAD request, so only headers come back and no body is
 * downloaded.
 */
package app.repository

import app.network.OfflineInterceptor
import com.valmevio.notes.base.MyApplication
import okhttp3.OkHttpClient
import okhttp3.Request

class H5ZipSizeProbe(private val url: String) {
    // Returns -1 when the size is unknown and -2 when the request fails.
    suspend fun probe(): Long {
        return try {
            val client = OkHttpClient.Builder()
                .addInterceptor(OfflineInterceptor(MyApplication.instance))
                .build()
            val request = Request.Builder().url(url).head().build()
            val response = client.newCall(request).execute()
            // A missing body also counts as unknown and gives -1.
            val length = response.body?.contentLength() ?: -1L
            response.close()
            length
        } catch (e: Exception) {
            // Any exception lands here, including an invalid URL.
            e.printStackTrace()
            -2L
        }
    }
}

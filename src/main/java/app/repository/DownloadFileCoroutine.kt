/*
 * Downloads a URL to a local file with a new OkHttp client each call, streaming the body to disk
 * and returning a Boolean rather than throwing.
 */
package app.repository

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

suspend fun downloadFileCoroutine(url: String, file: File): Boolean {
    val client = OkHttpClient()
    val request = Request.Builder().url(url).build()

    // Any exception from executing the call is printed and reported as false before the file is
    // touched.
    val response = try {
        client.newCall(request).execute()
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }

    return try {
        // use closes the response on every exit, including the early false returns for a
        // non-success code or a null body.
        response.use { res ->
            if (!res.isSuccessful) {
               println("下载失败：${res.code}")
                return@use false
            }

            val body = res.body ?: return@use false
            file.parentFile?.mkdirs()
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8 * 1024)
                    var bytes: Int
                    // Copies in 8 KiB chunks; read returns -1 at end of stream, which ends the
                    // loop.
                    while (input.read(buffer).also { bytes = it } != -1) {
                        output.write(buffer, 0, bytes)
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

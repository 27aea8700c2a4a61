/*
 * Adds a network interceptor to a copy of the client. The interceptor swaps each response body for
 * one whose reads are counted and reported to the listener, with done set once the source is
 * exhausted.
 */
package progress

import listener.UIProgressListener
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/**
 * Wraps a client so every response body reports how much of it has been read to a listener.
 */
object ProgressHelper {
    fun addProgressResponseListener(client: OkHttpClient, listener: UIProgressListener): OkHttpClient =
        client.newBuilder().addNetworkInterceptor { chain ->
            val response = chain.proceed(chain.request())
            // Responses without a body pass through unchanged.
            val body = response.body ?: return@addNetworkInterceptor response
            response.newBuilder().body(ProgressResponseBody(body, listener)).build()
        }.build()

    private class ProgressResponseBody(
        private val body: ResponseBody,
        private val listener: UIProgressListener
    ) : ResponseBody() {
        // Lazy, so the counting wrapper is built once and every read adds to one running total.
        private val source: BufferedSource by lazy {
            object : ForwardingSource(body.source()) {
                var total = 0L
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val read = super.read(sink, byteCount)
                    if (read != -1L) total += read
                    // E.g. reads of 8192 bytes, then 1000, then end report 8192, 9192, and 9192
                    // with done; contentLength is -1 when the length is unknown.
                    listener.onProgress(total, body.contentLength(), read == -1L)
                    return read
                }
            }.buffer()
        }

        override fun contentType(): MediaType? = body.contentType()
        override fun contentLength(): Long = body.contentLength()
        override fun source(): BufferedSource = source
    }
}

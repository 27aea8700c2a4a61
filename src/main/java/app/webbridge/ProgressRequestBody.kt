package app.webbridge

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File

/**
 * An upload body that streams a file and reports the percentage written (0..100) as it goes.
 */
class ProgressRequestBody(
    private val file: File,
    private val contentType: String,
    private val onProgress: (Int) -> Unit
) : RequestBody() {

    override fun contentType(): MediaType? = contentType.toMediaTypeOrNull()

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        var written = 0L
        file.source().use { source ->
            while (true) {
                val read = source.read(sink.buffer, 8192)
                if (read == -1L) break
                written += read
                sink.flush()
                onProgress(if (total > 0) (written * 100 / total).toInt() else 100)
            }
        }
    }
}

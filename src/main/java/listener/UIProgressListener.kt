package listener

import android.os.Handler
import android.os.Looper

/**
 * Download progress reported on the main thread: onUIProgress for each chunk read, onUIFinish
 * once the body is read to its end.
 */
abstract class UIProgressListener {
    private val handler = Handler(Looper.getMainLooper())

    fun onProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
        handler.post {
            onUIProgress(bytesRead, contentLength, done)
            if (done) onUIFinish(bytesRead, contentLength, true)
        }
    }

    abstract fun onUIProgress(bytesRead: Long, contentLength: Long, done: Boolean)

    open fun onUIFinish(bytesWritten: Long, contentLength: Long, done: Boolean) {}
}

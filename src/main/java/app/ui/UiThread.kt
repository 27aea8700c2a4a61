package app.ui

import android.os.Handler
import android.os.Looper

/**
 * Runs a block on the main thread.
 */
object UiThread {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun runOnUiThread(block: Runnable) {
        handler.post(block)
    }
}

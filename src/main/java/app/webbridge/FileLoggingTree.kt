/*
 * Appends each Timber log call as text to a per-day file inside logDir, creating the directory on
 * construction. log builds a level letter, timestamp, tag, message and optional stack trace, then
 * writes only while AppLog.isLoganEnabled is true; write failures go to Log.e and are not
 * rethrown.
 */
package app.webbridge

import android.util.Log
import timber.log.Timber
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FileLoggingTree(private val logDir: File) : Timber.Tree() {
    /**
     * Both formatters are used inside synchronized blocks because SimpleDateFormat holds mutable
     * state and log may run on several threads.
     */
    private val timeFormat: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
    private val dayFormat: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd", Locale.US)

    init {
        if (!logDir.exists()) {
            logDir.mkdirs()
        }
    }

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) {
        val levelStr = when (priority) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            else -> "?"
        }

        // One Date feeds both the timestamp and the file name, so a line logged at midnight lands
        // in the file matching its own timestamp.
        val now = Date()
        val timeStr = synchronized(timeFormat) { timeFormat.format(now) }
        val tagStr = tag ?: "NoTag"

        val logLine = buildString {
            append("$timeStr $levelStr/$tagStr: $message")
            if (t != null) {
                append("\n")
                val sw = StringWriter()
                t.printStackTrace(PrintWriter(sw))
                append(sw.toString())
            }
            append("\n")
        }

        if (!AppLog.isLoganEnabled) return
        try {
            val fileName = "log_${synchronized(dayFormat) { dayFormat.format(now) }}.txt"
            val file = File(logDir, fileName)
            file.appendText(logLine)
        } catch (e: Exception) {
            Log.e("FileLoggingTree", "写日志失败", e)
        }
    }
}

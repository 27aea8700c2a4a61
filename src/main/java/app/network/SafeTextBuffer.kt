/*
 * Collects streamed text pieces and passes them to the callback in chunks once more than five
 * characters are buffered, with checkAndFlush emitting whatever is left; one lock serializes both
 * calls, and the callback runs while it is held.
 */
package app.network

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import app.webbridge.AppLog
import app.webbridge.TextSplitter

class SafeTextBuffer(private val flushCallback: (String) -> Unit) {
    private val textBuffer = StringBuffer()
    private val bufferLock = ReentrantLock()
    private val allText=StringBuffer()

    fun addText(text: String) {
        AppLog.w("ZT5-SafeBuffer","addText-text:$text")
        bufferLock.withLock {
            AppLog.w("ZT5-SafeBuffer","addText-withLock:$text")
            textBuffer.append(text)
            allText.append(text)
            val newText = textBuffer.toString()
            // Only the prefix returned by TextSplitter.truncateString is emitted; deleting exactly
            // its length keeps the rest buffered for the next call.
            if (newText.length>5){
                val str = TextSplitter.truncateString(newText,5)
                flushCallback.invoke(str)
                AppLog.e("ZT5-SafeBuffer","SafeBuffer-text:$str")
                textBuffer.delete(0,str.length)
            }
        }
    }

    // 输出缓冲区中剩余的全部文本
    fun checkAndFlush(){
        bufferLock.withLock {
            if (textBuffer.isNotEmpty()) {
                // 缓冲区非空，处理并清空
                AppLog.e("ZT5-SafeBuffer","SafeBuffer-checkAndFlush:$textBuffer")
                val str = textBuffer.toString()
                flushCallback.invoke(str)
                textBuffer.setLength(0)
            }
        }
    }
}

/*
 * Bridges Luban's callbacks to a suspended coroutine: onSuccess resumes it with the compressed
 * file, and onError throws into it. A continuation resumes only once, so a second callback would
 * throw.
 */
package app.webbridge

import kotlinx.coroutines.CancellableContinuation
import top.zibin.luban.OnCompressListener
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 一个可直接 resume 的 OnCompressListener 实现
 */
class LubanCompressListener(
    private val cont: CancellableContinuation<File>
) : OnCompressListener {
    override fun onStart() {}

    override fun onSuccess(index: Int, file: File) {
        cont.resume(file)
    }

    override fun onError(index: Int, e: Throwable) {
        cont.resumeWithException(e)
    }
}

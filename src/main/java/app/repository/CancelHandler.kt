package app.repository

import okhttp3.sse.EventSource
import kotlin.jvm.internal.Ref
import app.webbridge.AppLog

// Cancels the pending source and logs why the coroutine was cancelled.
class CancelHandler(
    private val cancellable: Ref.ObjectRef<EventSource>,
    private val repo: HomeRepository
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Runs for both outcomes; a null element means nothing started, so nothing is cancelled.
        cancellable.element?.cancel()
        if (cause != null) {
            AppLog.warn(repo.TAG, "协程被取消，原因: ${cause.message}")
        } else {
            AppLog.warn(repo.TAG, "协程被取消（无具体原因）")
        }
    }
}

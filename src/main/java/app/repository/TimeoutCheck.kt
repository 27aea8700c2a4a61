/*
 * Waits a fixed delay, then fails a pending event-source request via the repository unless it
 * responded or completed.
 */
package app.repository

import okhttp3.sse.EventSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

class TimeoutCheck(
    private val responded: Ref.BooleanRef,
    private val completed: Ref.BooleanRef,
    private val job: Job,
    private val repo: HomeRepository,
    private val cancellable: Ref.ObjectRef<EventSource>
) {
    // Fails the request when it has neither responded nor completed after 60 seconds.
    suspend fun run() {
        delay(60000)
        // The Ref flags are shared objects, so updates made during the delay are seen here.
        if (!responded.element && !completed.element) {
            if (job.isActive) {
                val e = Exception("请求超时")
                repo.failWithException(responded, completed, job, cancellable, e)
            }
        }
    }
}

/*
 * Lets each new session replace the previous one: the new session is swapped into a shared atomic
 * holder, the replaced session's job is cancelled and awaited before the caller's block runs, and
 * the holder is cleared afterward only if unchanged.
 */
package app.session

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job

@JvmInline
value class SessionMutex<T>(val currentSessionHolder: AtomicReference<SessionHolder<T>?>) {

    constructor() : this(AtomicReference(null))

    val currentSession: T? get() = currentSessionHolder.get()?.value

    suspend fun <R> withSessionCancellingPrevious(create: (CoroutineScope) -> T, block: suspend (T) -> R): R =
        coroutineScope {
            val newSession = SessionHolder(
                job = coroutineContext.job,
                value = create(this)
            )
            // The old holder's job is the coroutineScope of the earlier call, so joining waits for
            // its block and cleanup to finish.
            currentSessionHolder.getAndSet(newSession)?.job?.cancelAndJoin()
            try {
                block(newSession.value)
            } finally {
                // Clear the holder only while it still refers to this session
                while (
                    !currentSessionHolder.compareAndSet(newSession, null) &&
                    currentSessionHolder.get() == newSession
                ) {
                }
            }
        }

    class SessionHolder<T>(val job: Job, val value: T)
}

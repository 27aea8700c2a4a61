/*
 * Counts recording seconds: each second while recording, increments duration and passes it to
 * durationListener.
 */
package app.webbridge

import kotlinx.coroutines.delay

private suspend fun AudioRecorder.runDurationMonitor() {
    if (!recording) return
    delay(1000)

    while (true) {
        duration++
        AppLog.debug("ZT5-AudioRecorder", "duration: $duration")
        durationListener?.invoke(duration)
        if (!recording) return
        delay(1000)
    }
}

/*
 * On each recording tick, logs the duration, stores it, posts it on EventBus and emits it through
 * RecorderManager, in that order.
 */
package app.audio

import com.valmevio.notes.bean.event.RecordDurationEvent
import org.greenrobot.eventbus.EventBus
import app.webbridge.AppLog

object RecordTickHandler : (Int) -> Unit {
    override fun invoke(duration: Int) {
        AppLog.w(RecorderManager.TAG, "onTick:$duration")
        RecordingDataStore.setRecordDuration(duration)
        EventBus.getDefault().post(RecordDurationEvent(duration))
        RecorderManager.emitTick(duration)
    }
}

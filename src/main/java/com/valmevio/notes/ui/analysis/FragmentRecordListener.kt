/*
 * Relays recorder callbacks to the fragment. Each callback that touches the UI first checks that
 * the fragment is added, not detached and still has an activity, then runs its work on the UI
 * thread. A finish marks the record complete and calls handleRecordingFinished(false). Text
 * results and per-second ticks update the display.
 */
package com.valmevio.notes.ui.analysis

import app.audio.ContinuousAudioProcessor
import app.audio.RecorderListener2
import app.webbridge.AppLog
import app.webbridge.RecordingTimeFormatter

class FragmentRecordListener(
    private val fragment: ScreenRecordAnalysisPreFragment
) : RecorderListener2 {

    override fun onFinished() {
        if (!fragment.isAdded || fragment.isDetached || fragment.activity == null) return
        fragment.requireActivity().runOnUiThread {
            fragment.isRecordComplete = true
            fragment.handleRecordingFinished(false)
        }
    }

    override fun onTextResult(
        finalChunks: List<ContinuousAudioProcessor.TextChunk>,
        layeredChunks: List<ContinuousAudioProcessor.TextChunk>
    ) {
        if (!fragment.isAdded || fragment.isDetached || fragment.activity == null) return
        fragment.requireActivity().runOnUiThread {
            fragment.showTextResult(finalChunks, layeredChunks)
        }
    }

    override fun onTick(seconds: Int) {
        val time = RecordingTimeFormatter.formatSeconds2(seconds)
        // The tick is logged before the lifecycle check, so ticks are still logged after the
        // fragment is gone.
        AppLog.w(fragment.TAG, "onTick:$seconds,$time")
        if (!fragment.isAdded || fragment.isDetached || fragment.activity == null) return
        fragment.requireActivity().runOnUiThread {
            fragment.binding.tvCurrentTime.text = time
        }
    }
}

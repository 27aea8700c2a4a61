/*
 * Passes recorder callbacks to the fragment. A finished recording, text results and per-second
 * ticks are each posted to the UI thread, but only while the fragment is added, not detached and
 * still has an activity. On finish, isRecordComplete is set before handleRecordingFinished is
 * called, so that handler can see the flag.
 */
package com.valmevio.notes.ui.analysis

import app.audio.ContinuousAudioProcessor
import app.audio.RecorderListener2
import app.webbridge.AppLog
import app.webbridge.RecordingTimeFormatter

internal class RecordListener(
    private val fragment: RecordAnalysisPreV3Fragment
) : RecorderListener2 {
    override fun onFinished() {
        // Without this guard, requireActivity would throw once the fragment has left its activity.
        if (fragment.isAdded && !fragment.isDetached && fragment.activity != null) {
            fragment.requireActivity().runOnUiThread {
                fragment.isRecordComplete = true
                fragment.handleRecordingFinished(false)
            }
        }
    }

    override fun onTextResult(
        finalChunks: List<ContinuousAudioProcessor.TextChunk>,
        layeredChunks: List<ContinuousAudioProcessor.TextChunk>,
    ) {
        if (fragment.isAdded && !fragment.isDetached && fragment.activity != null) {
            fragment.requireActivity().runOnUiThread {
                fragment.showTextResult(finalChunks, layeredChunks)
            }
        }
    }

    override fun onTick(seconds: Int) {
        // Formatting and logging run on the callback thread even when the fragment is gone, and
        // only the label update is guarded.
        val formatSeconds2 = RecordingTimeFormatter.formatSeconds2(seconds)
        AppLog.w(fragment.TAG, "onTick:$seconds,$formatSeconds2")
        if (fragment.isAdded && !fragment.isDetached && fragment.activity != null) {
            fragment.requireActivity().runOnUiThread {
                fragment.binding.tvCurrentTime.text = formatSeconds2
            }
        }
    }
}

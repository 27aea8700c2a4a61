/*
 * Converts a recognized text chunk from the continuous audio processor into a RecordAnalysisBean,
 * copying its start, end and text unchanged.
 */
package com.valmevio.notes.ui.analysis

import com.valmevio.notes.bean.RecordAnalysisBean
import app.audio.ContinuousAudioProcessor

internal object ChunkToRecordBean : (ContinuousAudioProcessor.TextChunk) -> RecordAnalysisBean {
    override fun invoke(it: ContinuousAudioProcessor.TextChunk): RecordAnalysisBean {
        return RecordAnalysisBean(
            start = it.start,
            end = it.end,
            text = it.text
        )
    }
}

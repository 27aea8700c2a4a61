/*
 * Converts a recognized text chunk into a RecordAnalysisBean, copying its start, end and text
 * unchanged.
 */
package com.valmevio.notes.ui.analysis

import app.audio.ContinuousAudioProcessor
import com.valmevio.notes.bean.RecordAnalysisBean

internal object TextChunkToAnalysisBean : (ContinuousAudioProcessor.TextChunk) -> RecordAnalysisBean {
    override fun invoke(chunk: ContinuousAudioProcessor.TextChunk): RecordAnalysisBean {
        return RecordAnalysisBean(start = chunk.start, end = chunk.end, text = chunk.text)
    }
}

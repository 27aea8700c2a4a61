/*
 * Carries processed audio text chunks, tagged by type.
 */
package com.valmevio.notes.bean

import app.audio.ContinuousAudioProcessor

class AudioProcessorResultBean(
    var type: Int = 0,
    var finalChunks: List<ContinuousAudioProcessor.TextChunk> = mutableListOf(),
    var layeredChunks: List<ContinuousAudioProcessor.TextChunk> = mutableListOf(),
) {

    /**
     * type is compared against these values, and the default of 0 matches neither.
     */
    companion object {
        const val TYPE_FINAL = 2
        const val TYPE_LAYERED = 1
    }
}

/*
 * Predicate that keeps text chunks whose text is non-empty after trimming; a whitespace-only chunk
 * such as " " is rejected.
 */
package com.valmevio.notes.ui.analysis

import app.audio.ContinuousAudioProcessor

internal object TextChunkNonBlank : (ContinuousAudioProcessor.TextChunk) -> Boolean {
    override fun invoke(chunk: ContinuousAudioProcessor.TextChunk): Boolean {
        return chunk.text.trim().isNotEmpty()
    }
}

/*
 * Predicate that keeps a text chunk only when its text still has characters after trimming
 * whitespace.
 */
package com.valmevio.notes.ui.analysis

import app.audio.ContinuousAudioProcessor

internal object NonBlankChunkFilter : (ContinuousAudioProcessor.TextChunk) -> Boolean {
    override fun invoke(it: ContinuousAudioProcessor.TextChunk): Boolean {
        return it.text.trim().isNotEmpty()
    }
}

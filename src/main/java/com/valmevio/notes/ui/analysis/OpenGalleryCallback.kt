/*
 * Opens the fragment's gallery by posting to its root view after a 300 ms delay when the flag is
 * true. When the flag is false the delay is 0, but the call still waits for the next message-queue
 * turn.
 */
package com.valmevio.notes.ui.analysis

internal class OpenGalleryCallback(
    private val fragment: RecordAnalysisPreV3Fragment,
) : (Boolean) -> Unit {
    override fun invoke(isNextStep: Boolean) {
        val delayMillis: Long = if (isNextStep) 300 else 0
        val view = fragment.binding.root
        view.postDelayed({
            realOpenGallery(fragment)
        }, delayMillis)
    }

    companion object {
        private fun realOpenGallery(fragment: RecordAnalysisPreV3Fragment) {
            fragment.realOpenGallery()
        }
    }
}

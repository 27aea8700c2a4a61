/*
 * Posts realOpenGallery on the fragment's root view after 300 ms when shouldDelay is true.
 * Otherwise it posts with zero delay, which still runs after the current message.
 */
package com.valmevio.notes.ui.analysis

internal class ScreenRecordOpenGalleryCallback(
    private val fragment: ScreenRecordAnalysisPreFragment
) : (Boolean) -> Unit {

    override fun invoke(shouldDelay: Boolean) {
        val delayMillis = if (shouldDelay) 300L else 0L
        fragment.binding.root.postDelayed({
            fragment.realOpenGallery()
        }, delayMillis)
    }
}

/*
 * Permission result callback that always opens the gallery through realOpenGallery, posted on the
 * root view. The post waits 300 ms when every permission was granted and has no delay otherwise.
 */
package com.valmevio.notes.ui

class OpenGalleryCallback(
    private val activity: HomeV3Activity
) : (Boolean) -> Unit {

    override fun invoke(allGranted: Boolean) {
        val delayMillis: Long = if (allGranted) 300L else 0
        activity.binding.root.postDelayed(
            { runRealOpenGallery(activity) },
            delayMillis
        )
    }

    companion object {
        fun runRealOpenGallery(activity: HomeV3Activity) {
            activity.realOpenGallery()
        }
    }

}

/*
 * Opens the fragment's gallery once the permission result arrives, granted or not: after 300 ms
 * when granted, otherwise on the next posted run.
 */
package com.valmevio.notes.ui

class GalleryPermissionResult(
    private val fragment: EmotionMainIOS2NewFragment
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        val delay = if (granted) 300L else 0L
        fragment.binding.root.postDelayed({ openGalleryLater(fragment) }, delay)
    }

    private companion object {
        fun openGalleryLater(fragment: EmotionMainIOS2NewFragment) {
            fragment.realOpenGallery()
        }
    }
}

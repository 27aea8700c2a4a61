/*
 * Takes text and shows the read-play view with it, posting to the play view so the call runs later
 * on the UI thread.
 */
package com.valmevio.notes.ui

internal class ShowReadPlayAction(
    private val activity: ChatWebActivity
): Function1<String, Unit> {
    override fun invoke(text: String) {
        activity.binding.rpvPlay.post { showReadPlay(activity, text) }
    }

    companion object {
        @JvmStatic
        fun showReadPlay(
            activity: ChatWebActivity,
            text: String
        ) {
            activity.showReadPlayView(text)
        }
    }
}

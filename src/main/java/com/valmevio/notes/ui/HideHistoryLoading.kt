/*
 * Callback that stops the history loading spinner and hides it, always switching to the UI thread
 * first, since views are only touched there.
 */
package com.valmevio.notes.ui

import app.util.ContextViewUtils
import com.valmevio.notes.weiget.RotatingImageView

internal class HideHistoryLoading(
    private val activity: ChatWebActivity
): Function0<Unit> {
    override fun invoke() {
        postToUiThread()
    }

    fun postToUiThread() {
        activity.runOnUiThread { hideHistoryLoading(activity) }
    }

    companion object {
        @JvmStatic
        fun hideHistoryLoading(activity: ChatWebActivity) {
            /// 停止刷新动画
            val rivHistoryLoadding: RotatingImageView = activity.binding.rivHistoryLoadding
            // Rotation is stopped before the view is hidden.
            rivHistoryLoadding.stopRotating()
            ContextViewUtils.gone(rivHistoryLoadding)
        }
    }

}

/*
 * Click handler that hides the soft keyboard on the next frame and opens the end-side drawer if it
 * is not already open.
 */
package com.valmevio.notes.ui

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.valmevio.notes.R
import app.webbridge.KeyboardUtils

internal class DrawerOpenClick(
    private val activity: ChatWebActivity
): Function1<View, Unit> {
    override fun invoke(v: View) {
        /// 在下一帧隐藏键盘
        activity.binding.llWeb.post { runHideKeyboard(activity) }

        // An open drawer is left untouched; otherwise the scrim is set to the default overlay
        // colour before opening.
        if (!activity.binding.drawerLayout.isDrawerOpen(Gravity.END)) {
            activity.binding.drawerLayout.setScrimColor(
                ContextCompat.getColor(activity, R.color.overlays_default)
            )
            activity.binding.drawerLayout.openDrawer(Gravity.END)
        }
    }

    companion object {
        @JvmStatic
        fun runHideKeyboard(activity: ChatWebActivity) {
            /// 隐藏键盘
            KeyboardUtils.hideKeyboard(activity)
        }
    }
}

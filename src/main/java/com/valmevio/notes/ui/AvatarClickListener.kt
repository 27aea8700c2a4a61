/*
 * Handles taps on the home avatar. Guests are sent to login selection and nothing else runs.
 * Signed-in users are tracked twice, the keyboard is hidden on a later frame, the start drawer
 * opens if it is closed, and the player is stopped.
 */
package com.valmevio.notes.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import com.valmevio.notes.R
import tracking.HomeEventTracker
import app.webbridge.KeyboardUtils

class AvatarClickListener(
    private val activity: HomeV3Activity
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (activity.isGuest) {
            // The return skips tracking, the drawer and stopping the player for guests.
            LoginSelectActivity.start(activity, false)
            return
        }

        // 执行"我的按钮"上报
        HomeEventTracker.trackHomeAvatarClick()
        HomeEventTracker.trackHomeMyProfileClick()

        // 延后隐藏软键盘
        activity.binding.root.post { hideKeyboardFromListener(activity) }

        // The scrim colour is only set when the drawer is about to open, so a tap while it is
        // already open changes nothing there.
        if (!activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            // 打开侧边栏前设置遮罩颜色
            activity.binding.drawerLayout.setScrimColor(
                ContextCompat.getColor(activity, R.color.overlays_default)
            )
            activity.binding.drawerLayout.openDrawer(GravityCompat.START)
        }
        // This runs on every signed-in tap, even when the drawer was already open; player may be
        // null.
        activity.player?.stop()
    }

    companion object {
        fun hideKeyboardFromListener(activity: HomeV3Activity) {
            KeyboardUtils.hideKeyboard(activity)
        }
    }
}

/*
 * Runnable that tells the drawer menu's refresh layout to finish refreshing.
 */
package com.valmevio.notes.ui

class DrawerRefreshRunnable(
    private val activity: ChatWebActivity
): Runnable {
    override fun run() {
        activity.binding.lmvMenu.binding.navSmartLayout.finishRefresh()
    }
}

/*
 * Handles the answer from the logout confirmation dialog: agreeing clears the web bridge cache and
 * opens the login page.
 */
package com.valmevio.notes.ui

import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.weiget.dialog.CommonDialog
import app.webbridge.CacheManager

class SettingActivityLogoutListener(
    private val activity: SettingActivity,
    private val dialog: CommonDialog
) : CommonDialog.DialogListener {
    override fun onButtonClicked(isAgree: Boolean) {
        if (isAgree) {
            CacheManager.clear()
            LoginInfo.gotoLoginPage(activity)
        }
        // Runs for both answers, so declining also closes the dialog.
        dialog.dismiss()
    }
}

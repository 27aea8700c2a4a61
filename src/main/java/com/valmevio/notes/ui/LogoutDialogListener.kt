/*
 * Listens to the logout confirmation. On agreement it clears the cached data, goes to the login
 * page and closes the start drawer if it is open. The dialog is dismissed for either button.
 */
package com.valmevio.notes.ui

import androidx.core.view.GravityCompat
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.weiget.dialog.CommonDialog
import app.webbridge.CacheManager

class LogoutDialogListener(
    private val activity: HomeV3Activity,
    private val dialog: CommonDialog
) : CommonDialog.DialogListener{
    override fun onButtonClicked(isAgree: Boolean) {

        if (isAgree) {
            //清理本地与用户相关的数据
            CacheManager.clear()
            LoginInfo.gotoLoginPage(activity)
            // closeDrawers closes every drawer, but it is only called when the start drawer is
            // open.
            if (activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                activity.binding.drawerLayout.closeDrawers()
            }
        }
        dialog.dismiss()
    }

}

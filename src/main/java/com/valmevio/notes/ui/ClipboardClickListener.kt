/*
 * Handles the save click: below Android 13 it requests storage write permission through
 * PermissionX before saving, while on Android 13 and up it calls saveToClipboard directly.
 */
package com.valmevio.notes.ui

import android.Manifest
import android.os.Build
import android.view.View
import com.valmevio.notes.R
import com.permissionx.guolindev.PermissionX

internal class ClipboardClickListener(
    private val activity: NoteDetailPreloadV2Activity
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Android 13 以下需要先申请存储写入权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            PermissionX.init(activity)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(::onStoragePermissionResult)
        } else {
            activity.saveToClipboard()
        }
    }

    /**
     * PermissionX result callback; only the allGranted flag matters, so a partial grant still
     * shows the denied hint instead of saving.
     */
    private fun onStoragePermissionResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        if (allGranted) {
            activity.saveToClipboard()
        } else {
            val hint = activity.getString(R.string.storage_copy_file_permission_denied)
            activity.showToast(hint)
        }
    }
}

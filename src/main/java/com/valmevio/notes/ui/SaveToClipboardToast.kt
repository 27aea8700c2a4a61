/*
 * Toasts the note directory after a successful save; failure shows nothing.
 */
package com.valmevio.notes.ui

import app.webbridge.FileUtil

internal fun NoteDetailPreloadV2Activity.showSavedToast(isSuccess: Boolean) {
    if (isSuccess) {
        showToast("已保存到:" + FileUtil.getNoteDir())
    }
}

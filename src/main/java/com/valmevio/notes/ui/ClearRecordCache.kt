/*
 * Suspends while FileUtil clears the app's record cache directory using the application instance.
 */
package com.valmevio.notes.ui

import com.valmevio.notes.base.MyApplication
import app.webbridge.FileUtil

internal suspend fun clearRecordCache() {
    FileUtil.clearAppRecordCacheDir(MyApplication.instance)
}

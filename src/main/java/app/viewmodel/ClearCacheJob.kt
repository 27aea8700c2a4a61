/*
 * Deletes the app's record cache directory using the application context.
 */
package app.viewmodel

import app.webbridge.FileUtil
import com.valmevio.notes.base.MyApplication

fun clearCacheJob() {
    FileUtil.clearAppRecordCacheDir(MyApplication.instance)
}

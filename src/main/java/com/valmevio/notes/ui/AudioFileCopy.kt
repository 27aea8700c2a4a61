/*
 * Suspends while FileUtil copies the picked audio Uri into a file named after the current
 * millisecond time, returning null on failure.
 */
package com.valmevio.notes.ui

import android.net.Uri
import com.valmevio.notes.base.MyApplication
import app.webbridge.FileUtil
import java.io.File

internal suspend fun copySelectedAudioFile(uri: Uri): File? {
    return FileUtil.copyUriToFile(
        MyApplication.instance,
        uri,
        System.currentTimeMillis().toString()
    )
}

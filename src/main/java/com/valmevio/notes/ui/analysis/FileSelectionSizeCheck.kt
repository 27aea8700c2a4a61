/*
 * Rejects a file over the limit of 10, which the toast reports as 10MB; otherwise hands it to
 * onFileSelected.
 */
package com.valmevio.notes.ui.analysis

import app.webbridge.FileUtil
import java.io.File

internal fun checkFileSelectionSize(fragment: ScreenRecordAnalysisPreFragment, file: File) {
    val filePath = file.absolutePath
    if (FileUtil.isFileExceedsSizeLimit(filePath, 10)) {
        fragment.showToast("文件大小不能超过10MB")
        return
    }

    fragment.onFileSelected(file)
}

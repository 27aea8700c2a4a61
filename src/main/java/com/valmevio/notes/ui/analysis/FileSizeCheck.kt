/*
 * Checks a chosen file's size: an oversized file gets a toast and goes no further, and any other
 * file is passed to the fragment's onFileSelected.
 */
package com.valmevio.notes.ui.analysis

import app.webbridge.FileUtil
import java.io.File

internal class FileSizeCheck(
    private val file: File,
    private val fragment: RecordAnalysisPreV3Fragment,
) : () -> Unit {
    override fun invoke() {
        // The second argument is the size limit, and the toast text repeats it as 10MB, so change
        // both together.
        val exceeds = FileUtil.isFileExceedsSizeLimit(
            file.absolutePath,
            10
        )
        if (exceeds) {
            fragment.showToast("文件大小不能超过10MB")
            return
        }
        fragment.onFileSelected(file)
    }
}

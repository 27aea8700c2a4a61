/*
 * Builds an UploadFileBean from a file path, using the path as both the original and the upload
 * path and the file's current length as its size. A missing file gives a size of 0. Each call gets
 * a new UUID.
 */
package com.valmevio.notes.ui.analysis

import com.valmevio.notes.bean.UploadFileBean
import app.webbridge.UuidGenerator
import java.io.File

internal object UploadFileMapper : (String) -> UploadFileBean {
    override fun invoke(it: String): UploadFileBean {
        val file = File(it)
        return UploadFileBean(
            fileType = 2,
            oriPath = it,
            filePath = it,
            fileSize = file.length(),
            status = 1,
            uuid = UuidGenerator.randomUpperCaseUUID()
        )
    }
}

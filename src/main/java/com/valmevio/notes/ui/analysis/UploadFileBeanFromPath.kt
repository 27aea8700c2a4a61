/*
 * Builds an UploadFileBean from a path with file type 2, status 1 and a new uppercase UUID. The
 * size comes from File.length(), which yields 0 when the file does not exist.
 */
package com.valmevio.notes.ui.analysis

import app.webbridge.UuidGenerator
import com.valmevio.notes.bean.UploadFileBean
import java.io.File

internal object UploadFileBeanFromPath : (String) -> UploadFileBean {
    override fun invoke(path: String): UploadFileBean {
        val file = File(path)
        return UploadFileBean(
            fileType = 2,
            filePath = path,
            oriPath = path,
            fileSize = file.length(),
            status = 1,
            uuid = UuidGenerator.randomUpperCaseUUID()
        )
    }
}

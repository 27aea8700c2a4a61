/*
 * Builds an UploadFileBean with fileType 2 from a path, sized by File.length(), which gives 0 for
 * a missing file.
 */
package com.valmevio.notes.ui

import com.valmevio.notes.bean.UploadFileBean
import java.io.File

/** 把本地文件路径映射为 UploadFileBean */
internal object UploadFileMapper : (String) -> UploadFileBean {
    override fun invoke(path: String): UploadFileBean =
        UploadFileBean(
            fileType = 2,
            oriPath = path,
            fileSize = File(path).length()
        )
}

/*
 * Maps a media item picked through the picture library into an UploadFileBean, logging the whole
 * item as JSON first and giving it a fresh upper-case UUID.
 */
package com.valmevio.notes.ui.analysis

import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.valmevio.notes.bean.UploadFileBean
import app.webbridge.AppLog
import app.webbridge.UuidGenerator

internal class LocalMediaToUpload(
    private val gson: Gson,
    private val fragment: RecordAnalysisPreV3Fragment,
) : (LocalMedia) -> UploadFileBean {
    override fun invoke(localMedia: LocalMedia): UploadFileBean {
        val json = gson.toJson(localMedia)
        AppLog.w(fragment.TAG, "realOpenCamera:$json")
        // Both path and res come from realPath, so oriPath and filePath are always equal in the
        // result.
        val path: String = localMedia.realPath
        val res = localMedia.realPath
        val size = localMedia.size
        val randomUpperCaseUUID = UuidGenerator.randomUpperCaseUUID()
        // fileType 2 and status 1 are the same values UploadFileMapper uses when it builds this
        // bean from a plain path string.
        return UploadFileBean(
            fileType = 2,
            oriPath = path,
            filePath = res,
            fileSize = size,
            status = 1,
            uuid = randomUpperCaseUUID
        )
    }
}

/*
 * Maps a picked LocalMedia to an UploadFileBean after logging the media as JSON. It uses file type
 * 2, status 1 and a fresh uppercase UUID, takes filePath and oriPath from realPath, and takes
 * fileSize from the media's size.
 */
package com.valmevio.notes.ui.analysis

import app.webbridge.AppLog
import app.webbridge.UuidGenerator
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.valmevio.notes.bean.UploadFileBean

internal class LocalMediaToUploadBean(
    private val gson: Gson,
    private val fragment: ScreenRecordAnalysisPreFragment
) : (LocalMedia) -> UploadFileBean {

    override fun invoke(media: LocalMedia): UploadFileBean {
        AppLog.w(fragment.TAG, "realOpenCamera:${gson.toJson(media)}")
        return UploadFileBean(
            fileType = 2,
            filePath = media.realPath,
            oriPath = media.realPath,
            fileSize = media.size,
            status = 1,
            uuid = UuidGenerator.randomUpperCaseUUID()
        )
    }
}

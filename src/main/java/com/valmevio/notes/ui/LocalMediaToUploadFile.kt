/*
 * Maps a picked LocalMedia to an UploadFileBean with fileType 2, the media's real path and its
 * size, after logging the whole media as JSON.
 */
package com.valmevio.notes.ui

import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.valmevio.notes.bean.UploadFileBean
import app.webbridge.AppLog

class LocalMediaToUploadFile(
    private val gson: Gson,
    private val activity: HomeV3Activity
) : (LocalMedia) -> UploadFileBean {

    override fun invoke(media: LocalMedia): UploadFileBean {
        // The Gson serialization is used only for the warning log.
        val json = gson.toJson(media)
        AppLog.w(activity.TAG, "realOpenCamera:" + json)
        return UploadFileBean(
            fileType = 2,
            filePath = media.realPath,
            fileSize = media.size
        )
    }

}

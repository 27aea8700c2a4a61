/*
 * Turns a picker LocalMedia into an UploadFileBean with fileType 2, its realPath and its size,
 * after logging the item serialized to JSON as a warning under the fragment's TAG.
 */
package com.valmevio.notes.ui

import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.valmevio.notes.bean.UploadFileBean
import app.webbridge.AppLog

/** 把 LocalMedia 映射为 UploadFileBean */
internal class CameraMediaMapper(
    private val gson: Gson,
    private val fragment: EmotionMainIOS2NewFragment,
) : (LocalMedia) -> UploadFileBean {

    override fun invoke(item: LocalMedia): UploadFileBean {
        val json = gson.toJson(item)
        AppLog.w(fragment.TAG, "realOpenCamera:$json")
        return UploadFileBean(
            fileType = 2,
            oriPath = item.realPath,
            fileSize = item.size
        )
    }
}

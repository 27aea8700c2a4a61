/*
 * Describes an app upgrade and, once fetched, the local download file, as one Serializable object.
 */
package com.valmevio.notes.bean

import java.io.File
import java.io.Serializable
import app.webbridge.Md5Util

/**
 * 升级信息
 */
data class UpgradeInfoBean(
    var app: String? = null,
    var platform: String? = null,
    var version: String? = null,
    var title: String? = null,
    var content: String? = null,
    var forceUpgrade: Int? = null,
    var downloadUrl: String? = null,
    var isNeedUpgrade: Boolean = false,
    var downloadFile: File? = null
) : Serializable {

    /**
     * Names the download by Md5Util.getMD5 of downloadUrl, and returns null instead when the URL
     * is null or empty.
     */
    fun getFileName():String?{
        if(downloadUrl != null && downloadUrl!!.isNotEmpty()){
            return Md5Util.getMD5(downloadUrl!!)
        }
        return null
    }


}

/*
 * Holds one file queued for upload and later parsing, with its paths, server key, size, and a
 * status and progress that change as work proceeds. Equality uses only identity fields, so a
 * tracked item stays equal while its state changes.
 */
package com.valmevio.notes.bean

data class UploadFileBean(
        val fileType: Int,
        var oriPath: String? = null,
        var filePath: String? = null,
        var fileKey: String? = null,
        var oriFileName: String? = null,
        val fileSize: Long = 0,
        var status: Int = 0,//状态管理，取值见 STATUS_* 常量
        var progress: Int = 0,//代表上传的进度
        var encryptPath: String? = null,
        var timePosition: Int = 0,//插入的位置
        var uuid: String = ""
) {

    /**
     * Compares only uuid, fileType, oriPath and filePath. Status, progress, fileKey and the other
     * fields can change without affecting equality or set membership.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UploadFileBean

        if (uuid != other.uuid) return false
        if (fileType != other.fileType) return false
        if (oriPath != other.oriPath) return false
        if (filePath != other.filePath) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + fileType
        result = 31 * result + (oriPath?.hashCode() ?: 0)
        result = 31 * result + (filePath?.hashCode() ?: 0)
        return result
    }

    /**
     * Sets status to STATUS_UPLOAD and resets progress to 0 for a fresh attempt.
     */
    fun reupload() {
        status = 1
        progress = 0
    }

    /**
     * Sets status to STATUS_PARSE and leaves progress as it is.
     */
    fun reparse() {
        status = 2
    }

    companion object {
        //文件service类型
        const val TYPE_IMAGE = 2
        const val TYPE_FILE = 1

        /**
         * STATUS
         */
        //失败
        const val STATUS_PARSE_FAIL = -2
        const val STATUS_UPLOAD_FAIL = -1
        //准备开始
        const val STATUS_WAITING = 0
        //上传中
        const val STATUS_UPLOAD = 1
        //解析中
        const val STATUS_PARSE = 2
        //仅上传
        const val STATUS_UPLOAD_COMPLETE = 3
        const val STATUS_PARSE_COMPLETE = 4
    }
}

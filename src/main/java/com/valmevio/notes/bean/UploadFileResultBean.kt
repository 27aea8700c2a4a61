/*
 * Carries the key, upload status, original name, extension and size sent back after an image or
 * file upload.
 */
package com.valmevio.notes.bean

/**
 * 图片或文件上传接口返回的类
 */
data class UploadFileResultBean (
        var fileKey : String? = null,
        var uploadStatus : Int? = null,
        var originalName: String? = null,
        var fileExtension: String? = null,
        var fileSize : Int? = 0
) {

    /**
     * All five fields take part in the comparison, and a null only matches another null. fileSize
     * defaults to 0 rather than null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadFileResultBean) return false

        if (fileKey != other.fileKey) return false
        if (uploadStatus != other.uploadStatus) return false
        if (originalName != other.originalName) return false
        if (fileExtension != other.fileExtension) return false
        if (fileSize != other.fileSize) return false

        return true
    }

    /**
     * Folds the five nullable fields with a multiplier of 31, counting null as 0, so it matches
     * equals.
     */
    override fun hashCode(): Int {
        var result = fileKey?.hashCode() ?: 0
        result = 31 * result + (uploadStatus?.hashCode() ?: 0)
        result = 31 * result + (originalName?.hashCode() ?: 0)
        result = 31 * result + (fileExtension?.hashCode() ?: 0)
        result = 31 * result + (fileSize?.hashCode() ?: 0)
        return result
    }

}

/*
 * Mutable holder for one file's key, name, extension, size and upload status; every field starts
 * null and toString prints all five.
 */
package com.valmevio.notes.bean.notes

class MiniProFileBean(
    var fileKey: String? = null,
    var fileName: String? = null,
    var fileExtension: String? = null,
    var fileSize: Int? = null,
    var uploadStatus: Int? = null,
) {
    override fun toString(): String {
        return "MiniProFileBean(fileKey=$fileKey, fileName=$fileName, fileExtension=$fileExtension, fileSize=$fileSize, uploadStatus=$uploadStatus)"
    }
}

/*
 * Carries the outcome of a compression: a success flag, optional path, error text and key, and a
 * uuid that defaults to an empty string.
 */
package com.valmevio.notes.bean

data class CompressResult(val isSuccess: Boolean,
                          val uuid: String = "",
                          val filePath: String? = null,
                          val errorMsg: String? = null,
                          val fileKey: String? = null
) {
    // uuid is left out of the string form
    override fun toString(): String {
        return "CompressResult(isSuccess=$isSuccess, filePath=$filePath, errorMsg=$errorMsg, fileKey=$fileKey)"
    }
}

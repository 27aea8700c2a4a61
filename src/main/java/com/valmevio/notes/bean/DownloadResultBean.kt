/*
 * Reports a download outcome as a success flag, an optional saved path and an optional message.
 */
package com.valmevio.notes.bean

data class DownloadResultBean(val filePath: String? = null,
                              val isSuccess:Boolean,
                              val message: String? = null
)

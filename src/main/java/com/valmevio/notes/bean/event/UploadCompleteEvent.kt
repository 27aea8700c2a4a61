/*
 * A data class pairing a file path with its UploadFileResultBean, so matching fields make
 * instances equal.
 */
package com.valmevio.notes.bean.event

import com.valmevio.notes.bean.UploadFileResultBean

data class UploadCompleteEvent(
    val filepath: String,
    val bean: UploadFileResultBean
)

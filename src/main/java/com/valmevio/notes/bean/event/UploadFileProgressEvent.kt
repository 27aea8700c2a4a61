/*
 * A data class pairing a file path with an Int progress, and any Int value is accepted.
 */
package com.valmevio.notes.bean.event

data class UploadFileProgressEvent(
    val filepath: String,
    val progress: Int
)

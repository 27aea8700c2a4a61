/*
 * A data class holding only a file path, so equality between instances follows that path.
 */
package com.valmevio.notes.bean.event

data class UploadFailEvent(val filepath: String)

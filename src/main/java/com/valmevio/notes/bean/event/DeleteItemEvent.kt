/*
 * Data class with a status and two nullable ids, noteId and uuid.
 */
package com.valmevio.notes.bean.event

data class DeleteItemEvent(
    val status: Int,
    val noteId: Int?,
    val uuid: String?
)

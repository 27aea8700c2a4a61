/*
 * Pairs an Int status with an Int noteId; as a plain class, two instances compare equal only by
 * identity.
 */
package com.valmevio.notes.bean.event

class UpdateNoteStatusEvent(
    val status: Int,
    val noteId: Int
)

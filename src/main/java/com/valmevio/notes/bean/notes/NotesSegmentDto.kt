/*
 * A speaker's text segment with nullable start and end values.
 */
package com.valmevio.notes.bean.notes

data class NotesSegmentDto(
    val speaker: String?,
    val icon: String?,
    val text: String?,
    val start: Double?,
    val end: Double?
)

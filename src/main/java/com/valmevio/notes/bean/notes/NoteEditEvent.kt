/*
 * Immutable event: two required ids, with optional title and content.
 */
package com.valmevio.notes.bean.notes

class NoteEditEvent(
    val id: String,
    val h5Id: String,
    val title: String? = null,
    val content: String? = null
)

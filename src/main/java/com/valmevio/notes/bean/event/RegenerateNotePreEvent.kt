/*
 * Pairs a required Int noteId with a mutable from string that defaults to "list" when omitted.
 */
package com.valmevio.notes.bean.event

class RegenerateNotePreEvent(
    val noteId: Int,
    var from: String = "list"
)

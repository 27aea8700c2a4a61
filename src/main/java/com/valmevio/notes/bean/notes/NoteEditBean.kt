/*
 * Mutable, nullable note id, title and content; toString prints all three.
 */
package com.valmevio.notes.bean.notes

class NoteEditBean(
    var noteId: String? = null,
    var title: String? = null,
    var content: String? = null
){
    override fun toString(): String {
        return "NoteEditBean(noteId=$noteId, title=$title, content=$content)"
    }
}

/*
 * Wraps one nullable note number; equality and hashing compare that value.
 */
package com.valmevio.notes.bean.notes

data class NoteNumberBean(
    var noteNumber: String? = null
){
    override fun toString(): String {
        return "NoteNumberBean(noteNumber=$noteNumber)"
    }
}

/*
 * Data class of a note's type, origin content and segments, all nullable; equality includes the
 * segments list.
 */
package com.valmevio.notes.bean.notes

data class NoteOriginContentBean(
    var noteType: Int? = null,
    var originContent: String? = null,
    var segments: List<NotesSegmentNetwork>? = null
){
    override fun toString(): String {
        return "NoteOriginContentBean(noteType=$noteType, originContent=$originContent, segments=$segments)"
    }
}

/*
 * Immutable, nullable note metadata; sourceList defaults to null when omitted.
 */
package com.valmevio.notes.bean.notes

data class NotesExtraDto(
    val audioDuration: Int?,
    val icon: String?,
    val title: String?,
    val source: String?,

    val sourceList: List<String>? = null
) {
    override fun toString(): String {
        // The string leaves out sourceList.
        return "NotesExtraDto(audioDuration=$audioDuration, icon=$icon, title=$title, source=$source)"
    }
}

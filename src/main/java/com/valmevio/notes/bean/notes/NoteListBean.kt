/*
 * One page of notes, a total count, and hasMore kept as text like IS_HAS_MORE.
 */
package com.valmevio.notes.bean.notes

class NoteListBean(
    var items: List<NotesBeanNetwork>?,
    val total: Int = 0,
    val hasMore: String? = ""
) {
    companion object {
        @Transient
        const val IS_HAS_MORE = "true"
    }
}

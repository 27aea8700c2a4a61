/*
 * Holds one mutable search result note whose hash code depends only on noteId.
 */
package com.valmevio.notes.bean.notes

open class SearchNotesBean() {

    var noteId: Int? = null

    var title: String? = null

    var content: String? = null

    /** 笔记类型 */
    var noteType: Int? = null

    /** 来源 */
    var source: String? = null

    var updateTime: String? = null

    var deleted: Int = 0

    var updateTimeInterval: Int? = null

    var status: Int = 0

    override fun hashCode(): Int {
        // A null noteId hashes to 0, the same as an id of 0.
        return noteId ?: 0
    }
}

/*
 * Holds one page of search results and a total; hasMore is a string matched against IS_HAS_MORE.
 */
package com.valmevio.notes.bean.notes

class SearchNoteListBean(
    /** 当前页的记录 */
    var items: List<SearchNotesBean>?,

    /** 总数 */
    val total: Int = 0,

    /** 是否还有更多数据 */
    val hasMore: String? = ""

) {
    companion object {
        /** 还有更多数据 */
        const val IS_HAS_MORE = "true"
    }
}

/*
 * Wraps one page of dictionary records; hasMore defaults to false, the others to null.
 */
package com.valmevio.notes.bean

data class DictionaryListBean(
    var items: List<DictionaryBean>? = null,
    var total: Int? = null,
    var hasMore: Boolean = false
)

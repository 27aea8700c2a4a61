/*
 * Wraps the category group list with a tip and a remaining count.
 */
package com.valmevio.notes.bean

data class RecordCategoryGroupListBean(
    var tip: String? = null,
    var remainingCount: Int? = null,
    var groupList: List<RecordCategoryGroupBean>? = null
)

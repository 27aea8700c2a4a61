package com.valmevio.notes.bean

/**
 * Defaults build a plain item row; TYPE_TITLE marks a title row.
 */
data class TodoItemModel(
    val type: Int = TYPE_ITEM,
    var bean: TodoItemBean? = null,
    var title: String = "",
    var count: Int = 0
) {
    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_TITLE = 1
    }
}

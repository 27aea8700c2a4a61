package com.valmevio.notes.bean

/**
 * One page of todo groups as the todo list endpoint sends it.
 */
class TodoGroupListBean(
    var items: MutableList<TodoGroupBean?>? = null,
    var total: Int? = null,
    var hasMore: String? = null
)

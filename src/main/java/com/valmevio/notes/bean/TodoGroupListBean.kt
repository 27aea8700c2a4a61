package com.valmevio.notes.bean

/**
 * One page of todos as the todo list endpoint sends it.
 */
class TodoGroupListBean(
    var items: MutableList<TodoItemBean?>? = null,
    var total: Int? = null,
    var hasMore: String? = null
)

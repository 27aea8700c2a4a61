package com.valmevio.notes.bean

/**
 * One titled group of todos (e.g. a day) in the first todo list screen.
 */
data class TodoGroupBean(
    var groupName: String? = null,
    var groupInfoList: List<TodoItemBean?>? = null
)

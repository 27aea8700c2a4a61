package com.valmevio.notes.bean

/**
 * todo bean v2
 */
class TodoV2Bean(
    var uid: String? = null,
    var status: Int? = null,
    var noteSystemBacklogId: Int? = null,
    var noteId: Int? = null,
    var content: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    var calendarReminder: Int? = null,
    var colorType: Int? = null,
    var createTime: String? = null,
    var updateTime: String? = null,
    var startTimeInterval: Long? = null,
    var endTimeInterval: Long? = null
)

/** The todo row under the name the first todo list screen uses. */
typealias TodoItemBean = TodoV2Bean

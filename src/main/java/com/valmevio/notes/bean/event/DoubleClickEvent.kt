/*
 * Data class wrapping one String id, so equality compares only that id.
 */
package com.valmevio.notes.bean.event

data class DoubleClickEvent(
    val id: String //笔记的id（后台返回）或本地日志的uuid
)

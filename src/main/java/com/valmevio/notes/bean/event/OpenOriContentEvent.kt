package com.valmevio.notes.bean.event

import com.valmevio.notes.bean.notes.NotesBeanNetwork

/**
 * Description: 查看原文
 */
data class OpenOriContentEvent(
    val id: String, //笔记的id（后台返回）或本地日志的uuid
    val bean: NotesBeanNetwork
)

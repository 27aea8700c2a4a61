package com.valmevio.notes.bean.event

import com.valmevio.notes.bean.notes.NotesDto

/**
 * 刷新列表数据
 */
class RefreshListEvent(
    val noteType: Int,       //笔记类型：链接：5、对话：6、录音：7、文件：10
    var noteId: Int? = null,   //需要删除才有
    var dto: NotesDto? = null  //需要添加才用到
)

package com.valmevio.notes.bean

import com.valmevio.notes.bean.notes.NotesDto
import com.brandongogetap.stickyheaders.exposed.StickyHeader

/**
 * 用于首页全局待办item显示
 *
 * */
class HomeTodoItem(val list: List<HomeTodoItemBean>): NotesDto(), StickyHeader{
}

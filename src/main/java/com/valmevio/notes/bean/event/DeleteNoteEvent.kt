package com.valmevio.notes.bean.event

/**
 * Description: 删除笔记的回调
 */
class DeleteNoteEvent(
    val isSuccess: Boolean,
    val status: Int,
    val noteId: Int?,
    val uuid: String?
)

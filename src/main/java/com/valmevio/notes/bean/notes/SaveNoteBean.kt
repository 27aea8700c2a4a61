package com.valmevio.notes.bean.notes

/**
 * 保存笔记的数据模型。
 * @property noteId 笔记ID
 * @property title 笔记标题
 * @property content 笔记内容(不带标题的笔记正文)
 * @property noteType 笔记类型
 * @property summary 简介
 */
data class SaveNoteBean(
    var noteId: Int? = null, // 笔记ID
    var title: String? = null, // 笔记标题
    var content: String? = null, // 笔记内容(不带标题的笔记正文)
    var noteType: Int? = null, // 笔记类型
    var summary: String? = null // 简介
) {
    // 不输出正文内容
    override fun toString(): String =
        "SaveNoteBean(noteId=$noteId, title=$title, noteType=$noteType, summary=$summary)"
}

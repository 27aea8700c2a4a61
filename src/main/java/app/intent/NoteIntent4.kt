package app.intent

import com.valmevio.notes.base.IUiIntent

/**
 * Sealed, so a when over NoteIntent4 can cover every subclass without an else branch, and adding a
 * subclass makes such exhaustive whens fail to compile until it is handled.
 */
sealed class NoteIntent4 : IUiIntent {
    /* 添加笔记   */
    data class AddNoteIntent(
        val title: String,  //标题
        val content: String, //内容
        val originContent: String?=null, // 原始内容
        val noteType: Int,  //内容类型
        val source: String?=null, // 来源
        var prompt: String?=null // 提示词
    ) : NoteIntent4()

    /* 更新笔记   */
    data class UpdateNoteIntent(
        val title: String,  //标题
        val content: String, //内容
        val originContent: String?=null, //原始内容
        val noteType: Int,  //内容类型
        val source: String?=null, // 来源
        val noteId: Int  //笔记id
    ) : NoteIntent4()

    /**
     * 自动保存
     * 不需要 source和上下文
     * @title: 标题
     * @content: 内容
     * @noteType: 内容类型
     * @noteId: 自动保存的笔记id
     */
    data class AutoSaveNoteIntent(
        val title: String,
        val content: String,
        val noteType: Int,
        val noteId: Int?
    ) :NoteIntent4()

    /* 创建分享图片 */
    data class CreateShareImageIntent(
        val url: String
    ) : NoteIntent4()

    /* 压缩图片 */
    data class CompressImageIntent(val oriPath: String) : NoteIntent4()

    /* 获取笔记详情  */
    data class GetNoteDetailIntent(
        val id: String,
    ) : NoteIntent4()

    /**
     * Unlike the Int note ids in the other intents, id here is a String, and noteType may be null.
     */
    data class SaveOrUpdateLocalNoteIntent(
        val id: String,
        val title: String,
        val content: String,
        val noteType: Int?,
        val isNew: Boolean
    ) : NoteIntent4()

    data class DeleteNoteIntent(val noteId: Int) : NoteIntent4()
    data class ShareNoteIntent(val noteId: Int) : NoteIntent4()
}

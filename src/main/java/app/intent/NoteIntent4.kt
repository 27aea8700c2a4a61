package app.intent

import com.valmevio.notes.base.IUiIntent

/**
 * Sealed, so a when over NoteIntent can cover every subclass without an else branch, and adding a
 * subclass makes such exhaustive whens fail to compile until it is handled.
 */
sealed class NoteIntent : IUiIntent {
    /* 添加笔记   */
    data class AddNote(
        val title: String,  //标题
        val content: String, //内容
        val originContent: String?=null, // 原始内容
        val noteType: Int,  //内容类型
        val source: String?=null, // 来源
        var prompt: String?=null // 提示词
    ) : NoteIntent()

    /* 更新笔记   */
    data class UdpateNote(
        val title: String,  //标题
        val content: String, //内容
        val originContent: String?=null, //原始内容
        val noteType: Int,  //内容类型
        val source: String?=null, // 来源
        val noteId: Int  //笔记id
    ) : NoteIntent()

    /**
     * 自动保存
     * 不需要 source和上下文
     * @title: 标题
     * @content: 内容
     * @noteType: 内容类型
     * @noteId: 自动保存的笔记id
     */
    data class AutoSaveNote(
        val title: String,
        val content: String,
        val noteType: Int,
        val noteId: Int?
    ) :NoteIntent()

    /* 创建分享图片 */
    data class CreateShareImage(
        val url: String
    ) : NoteIntent()

    /* 压缩图片 */
    data class CompressImage(val oriPath: String) : NoteIntent()

    /* 获取笔记详情  */
    data class GetNoteDetail(
        val id: String,
    ) : NoteIntent()

    /**
     * Unlike the Int note ids in the other intents, id here is a String, and noteType may be null.
     */
    data class SaveOrUpdateLocalNote(
        val id: String,
        val title: String,
        val content: String,
        val noteType: Int?,
        val isNew: Boolean
    ) : NoteIntent()

    data class DeleteNote(val noteId: Int) : NoteIntent()
    data class ShareNote(val noteId: Int) : NoteIntent()
}

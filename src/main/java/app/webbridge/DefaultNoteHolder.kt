/*
 * Holds one fixed welcome note, built once when the object is first accessed and shared by every
 * reader.
 */
package app.webbridge

import com.valmevio.notes.bean.notes.NotesBeanNetwork

object DefaultNoteHolder {
    /**
     * The same constant is passed as noteId below, so comparing a note's id with it identifies
     * this built-in note.
     */
    val DEFAULT_NOTE_ID = -999999
    /**
     * Content is one string concatenated at initialization; noteType and status are fixed values
     * passed to the constructor.
     */
    val defaultNote = NotesBeanNetwork(
        noteId = DEFAULT_NOTE_ID,
        noteType = 4,
        title = "Hi，欢迎来到y笔记",
        // 段落之间使用 U+2028 行分隔符
        content = "你好，新朋友！\u2028\u2028" +
                "欢迎来到y笔记——你的智能创作伴侣。\u2028\u2028" +
                "在AI时代，每一段思绪都值得被珍藏，每一次灵感都应当被点亮。我们让记录与创作自然融合，帮你轻松捕捉生活的每一刻精彩。\u2028\u2028" +
                "从心出发：\u2028" +
                "无论是晨间散步的随想，深夜迸发的灵感，\u2028" +
                "微信收藏的干货文章，会议讨论的要点速记，\u2028" +
                "还是孩子涂鸦背后的故事...\u2028" +
                "在这里，所有碎片都将生长为你的知识森林。\u2028\u2028" +
                "核心功能：\u2028\u2028" +
                "- 智能语音转写，支持中英双语\u2028" +
                "- 实时语义分析，自动提炼内容要点\u2028" +
                "- 链接视频抓取：精彩片段自动生成摘要\u2028\u2028" +
                "我们的故事：\u2028" +
                "1927年，海明威在巴黎的咖啡馆写下了《流动的盛宴》。\u2028" +
                "他坚持每天在固定的时间写作，即使只是寥寥数语。\u2028" +
                "正如他所说：\"持之以恒的观察与记录，终将酝酿出动人的篇章。\"\u2028\u2028" +
                "y笔记愿做你数字时代的咖啡馆，\u2028" +
                "在这里，每一个灵光乍现的瞬间，\u2028" +
                "都将被温柔收纳，精心酝酿，\u2028" +
                "终成属于你的不朽篇章。\u2028\u2028",
        status = 0
    )
}

package com.valmevio.notes.bean.event

import com.valmevio.notes.bean.db.NotesDraftsBean

/**
 * 音频文件转写的分析发送给云端回调
 */
class FileAnalysisEvent(
    val bean: NotesDraftsBean
)

/*
 * Sealed set of note intents, each an IUiIntent: start analysing a file, or search notes by
 * keyword and page.
 */
package app.intent

import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.bean.notes.FileAnalysisBean

sealed class NoteIntent5 : IUiIntent {
    /** 开始分析文件 */
    data class StartAnalysis(val bean: FileAnalysisBean) : NoteIntent5()

    /** 搜索相关笔记*/
    data class SearchNote(val token: String, val keyword: String, val pageNo: Int) : NoteIntent5()
}

/*
 * A suspend function that returns the current uid's generating note ids joined by commas, so ids
 * 12 and 7 give "12,7". No matching rows and a failed query both give an empty string.
 */
package app.notes.sync

import app.db.NotesDatabaseHelper
import com.valmevio.notes.bean.LoginInfo
import kotlinx.coroutines.CoroutineScope
import app.webbridge.AppLog

object NoteIdsQueryLambda: suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String = try {
        // 从数据库中获取本地正在生成中的笔记ID
        NotesDatabaseHelper.queryAllGenerateingNotes(LoginInfo.uid)
            .asSequence()
            .filter { it.noteId != null }
            .mapNotNull { it.noteId }
            .toList()
            .let { generatingNoteIds ->
                AppLog.d(
                    "ZT5-NoteStatusRefreshUtil",
                    "数据库查询到 ${generatingNoteIds.size} 条待生成的笔记"
                )
                // With a single id there is no comma, for example "12".
                generatingNoteIds.joinToString(",")
            }
    } catch (e: Exception) {
        AppLog.d("ZT5-NoteStatusRefreshUtil", "数据库查询异常: ${e.message}")
        ""
    }
}

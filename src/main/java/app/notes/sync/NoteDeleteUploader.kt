/*
 * Runs in the background on the IO dispatcher: it reads the current uid's notes that are marked
 * for local deletion and asks the server to delete each one by noteId. The local row is removed
 * only after the server reports success. An atomic flag lets only one run proceed at a time, and a
 * call that overlaps a running one logs a warning and stops.
 */
package app.notes.sync

import app.db.NotesDatabaseHelper
import app.repository.HomeRepository
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.db.NotesBean
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.webbridge.AppLog

/**
 * 笔记删除同步上传器
 * 只负责执行数据库中已标记为待删除的笔记同步删除逻辑。
 */
object NoteDeleteUploader {
    /**
     * The flag is claimed by compareAndSet inside the coroutine and released in finally, so
     * returns, failures and exceptions all free it.
     */
    private val syncRunning = AtomicBoolean(false) // 创建 AtomicBoolean 用于多线程安全判断重复触发， 防止重复触发删除逻辑
    private val noteDeleteRepository = HomeRepository()  //删除时调用

    /**
     * 上传本地所有待删除笔记的删除请求
     */
    fun syncAllNotes() {
        // Each call starts a new scope and returns at once without waiting for the work or its
        // result.
        CoroutineScope(Dispatchers.IO).launch {
            if (!syncRunning.compareAndSet(false, true)) {
                AppLog.w(
                    "ZT5-NoteDeleteUploader",
                    "⚠️ NoteDeleteUploader同步任务已在运行中，跳过本次调用"
                )
                return@launch
            }

            AppLog.v("ZT5-NoteDeleteUploader", "▶️ NoteDeleteUploader同步任务开始")
            try {
                // 1. 查询本地待删除的笔记
                val pendingDeleteList: List<NotesBean> =
                    NotesDatabaseHelper.queryAllLocalDeleteNotes(LoginInfo.uid)
                // Returning here still reaches finally, so the flag is cleared.
                if (pendingDeleteList.isEmpty()) {
                    AppLog.i("ZT5-NoteDeleteUploader", "✅ NoteDeleteUploader无待上传删除笔记")
                    return@launch
                }

                // 对每条需要删除的笔记调用服务端删除，成功后删除本地记录
                for (bean in pendingDeleteList) {
                    val noteId: Int? = bean.noteId
                    // A note with a null noteId is not deleted here, so it stays pending.
                    if (noteId == null) {
                        AppLog.w("ZT5-NoteDeleteUploader", "⚠️ NoteDeleteUploader无效的 noteId，跳过：$bean")
                        continue
                    }

                    // 调用服务端删除接口
                    val result: ResultInfoBean<Any> = noteDeleteRepository.deleteNote(noteId)
                    //  删除结果判定逻辑
                    if (result.isSuccess()) {  // 保证服务端返回成功后才清除本地
                        AppLog.i("ZT5-NoteDeleteUploader","🗑️ NoteDeleteUploader删除成功 noteId=$noteId")
                        // On failure the local record is kept, so the next call sends its delete
                        // again.
                        NotesDatabaseHelper.deleteByNoteId(noteId, LoginInfo.uid)
                    } else {
                        //删除失败，记录错误日志
                        AppLog.e("ZT5-NoteDeleteUploader","❌ NoteDeleteUploader删除失败 noteId=$noteId, msg=${result.msg}")
                    }
                }
                // The count is all queried notes, including those skipped or failed.
                AppLog.i("ZT5-NoteDeleteUploader", "✅ NoteDeleteUploader同步任务全部完成，共 ${pendingDeleteList.size} 条")
            } catch (e: Exception) {
                // An exception stops the loop, and any notes not yet reached wait for the next
                // call.
                AppLog.e("ZT5-NoteDeleteUploader", "🔥 NoteDeleteUploader同步任务异常:${e.message}")
            } finally {
                syncRunning.set(false)// 无论成功/失败，释放锁
            }
        }
    }
}

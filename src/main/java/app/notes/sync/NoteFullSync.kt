/*
 * Runs a fire-and-forget full sync on an IO coroutine. After a one-second delay it returns for
 * guest users; otherwise it claims the shared syncStatus flag and then releases it.
 */
package app.notes.sync

import com.valmevio.notes.bean.LoginInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 笔记列表全量同步管理器
 */
object NoteFullSync {

    private val syncStatus: AtomicBoolean = AtomicBoolean(false)

    /**
     * 笔记列表全量同步入口
     */
    fun syncAllNotes() {
        CoroutineScope(Dispatchers.IO).launch {
            val durationMillis = 1000L
            delay(durationMillis)
            // 1. 检查登录状态
            if (LoginInfo.isGuest()) {
                return@launch
            }

            // 2. 尝试对 syncStatus 进行上锁
            if (!syncStatus.compareAndSet(false, true)) {
                // A concurrent call that finds the flag already set exits here without waiting.
                return@launch
            }

            // 3. 解锁
            syncStatus.set(false)
        }
    }

}

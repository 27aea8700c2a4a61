/*
 * Keeps pending notes up to date. It queries the local database for IDs to refresh, loads those
 * notes from the server, writes back the ones whose status is not 0, and posts SyncSuccessEvent.
 * requestRefresh drives two tracks on one IO scope: an instant refresh that replaces any running
 * one, and a delayed loop that runs 10 s later and reschedules itself every 10 s. The loop ends
 * when the query returns no IDs, which calls stopAll. The refreshing flag and delayedRefreshJob
 * are what stop a request from starting a second loop.
 */
package app.notes.sync

import app.db.NotesDatabaseHelper
import app.repository.HomeRepository
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.event.SyncSuccessEvent
import com.valmevio.notes.bean.notes.NoteListBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import logging.ErrorLogger
import app.webbridge.AppLog
import java.util.concurrent.atomic.AtomicBoolean

object NoteStatusRefreshUtil {

    private const val TAG = "ZT5-NoteStatusRefreshUtil"

    // 协程作用域
    private val scope = CoroutineScope(Dispatchers.IO + Job())

    // 仓库实例
    private val noteRepository = HomeRepository()

    // 延时任务Job
    private var delayedRefreshJob: Job? = null

    // 瞬时任务Job
    private var instantRefreshJob: Job? = null

    // 原子标志，确保只有一个延时任务
    private val refreshing = AtomicBoolean(false)

    // 瞬时任务标志
    private val instantRefreshing = AtomicBoolean(false)

    /**
     * 内部函数：10秒后执行下一轮延时刷新
     */
    private fun scheduleNext() {
        AppLog.d(TAG, "调度下一轮延时刷新，10000 ms 后执行")
        // Storing the new job here keeps delayedRefreshJob non-null through the 10 s wait, so
        // requestRefresh won't start a parallel loop.
        delayedRefreshJob = scope.launch {
            delay(10000L)
            doRefresh()
        }
    }

    /**
     * 在 IO 线程查询待刷新的 noteIds
     */
    private suspend fun queryNoteIdsFromDatabase(): String = withContext(Dispatchers.IO) {
        NoteIdsQueryLambda(this)
    }

    /**
     * 执行瞬时刷新
     */
    private suspend fun doInstantRefresh() {
        AppLog.d(TAG, "开始执行瞬时刷新")
        try {
            // 1. 查询待刷新的 noteIds
            val noteIds = queryNoteIdsFromDatabase()
            AppLog.d(TAG, "瞬时刷新查询待刷新 noteIds: $noteIds")

            // Unlike doRefresh, an empty result here doesn't call stopAll; the delayed loop makes
            // that decision on its own query.
            if (noteIds.isEmpty()) {
                AppLog.d(TAG, "没有待刷新的笔记，停止瞬时任务")
                return
            }

            // 2. 调用多笔记加载接口
            val resp = noteRepository.getNoteList2(noteIds)
            if (resp.isSuccess() && resp.data != null) {
                // The cast is unchecked; a data object of another type throws, which the catch
                // below logs.
                val noteListBean = resp.data as NoteListBean
                // Nulls and status-0 notes are dropped: for items [status 1, null, status 0] only
                // the first remains, and a null items list gives an empty list.
                val items = noteListBean.items
                    ?.asSequence()
                    ?.filterNotNull()
                    ?.filter { it.status != 0 }  // 只保留 status != 0 的笔记
                    ?.toList() ?: emptyList()

                AppLog.d(TAG, "瞬时刷新接口返回 ${noteListBean.items?.size ?: 0} 条，过滤后有效 ${items.size} 条")

                if (items.isNotEmpty()) {
                    // 3. 插入数据库
                    NotesDatabaseHelper.insertOrUpdateBatch(LoginInfo.uid, items, false, false)
                    AppLog.d(TAG, "瞬时刷新已更新数据库，通知首页刷新")
                    // 4. 通知首页刷新
                    EventBus.getDefault().post(SyncSuccessEvent())
                }
            } else {
                AppLog.d(TAG, "瞬时刷新接口调用失败")
            }

        } catch (e: Exception) {
            AppLog.d(TAG, "瞬时刷新异常: ${e.message}")
        }
    }

    /**
     * 执行具体刷新逻辑
     */
    private suspend fun doRefresh() {
        // Setting refreshing before clearing the job field means requestRefresh, which checks
        // both, still sees work in progress. The cleared field lets scheduleNext store the next
        // job.
        refreshing.set(true)
        delayedRefreshJob = null

        AppLog.d(TAG, "开始执行延时刷新")

        try {
            // 1. 查询待刷新的 noteIds
            val noteIds = queryNoteIdsFromDatabase()
            AppLog.d(TAG, "延时刷新查询待刷新 noteIds: $noteIds")

            if (noteIds.isEmpty()) {
                AppLog.d(TAG, "没有待刷新的笔记，停止任务")
                // The job field was nulled on entry, so this cancels only a running instant
                // refresh, not the coroutine executing this code.
                stopAll()
                return
            }

            // 2. 调用多笔记加载接口
            val resp = noteRepository.getNoteList2(noteIds)
            if (resp.isSuccess() && resp.data != null) {
                val noteListBean = resp.data as NoteListBean
                val items = noteListBean.items
                    ?.asSequence()
                    ?.filterNotNull()
                    ?.filter { it.status != 0 }  // 只保留 status != 0 的笔记
                    ?.toList() ?: emptyList()

                AppLog.d(TAG, "延时刷新接口返回 ${noteListBean.items?.size ?: 0} 条，过滤后有效 ${items.size} 条")

                if (items.isNotEmpty()) {
                    // 3. 插入数据库
                    NotesDatabaseHelper.insertOrUpdateBatch(LoginInfo.uid, items, false, false)
                    AppLog.d(TAG, "延时刷新已更新数据库，通知首页刷新")
                    // 4. 通知首页刷新
                    EventBus.getDefault().post(SyncSuccessEvent())
                }
            } else {
                AppLog.d(TAG, "延时刷新接口调用失败，进入重试逻辑")
                // 接口失败也继续调度下一轮
            }
            // 5. 无论成功失败，都继续调度下一轮
            scheduleNext()

        } catch (e: Exception) {
            AppLog.d(TAG, "延时刷新异常: ${e.message}")
            // Rescheduling after errors as well means the loop stops only on an empty ID list or
            // stopAll.
            scheduleNext()
        } finally {
            // Runs after scheduleNext has set the next job, so clearing the flag leaves the guard
            // held by delayedRefreshJob.
            refreshing.set(false)
        }
    }

    /**
     * 对外接口：获取当前状态
     */
    fun getStatus(): String {
        val status = "isRefreshing=${refreshing.get()}, jobActive=${delayedRefreshJob?.isActive == true}" +
               ", isInstantRefreshing=${instantRefreshing.get()}, instantJobActive=${instantRefreshJob?.isActive == true}"
        ErrorLogger.logWithPrefix("当前状态：", status, TAG)
        return status
    }

    /**
     * 对外接口：请求刷新
     * 1. 启动/重启瞬时刷新任务
     * 2. 如果延时任务没在运行，启动延时任务
     */
    fun requestRefresh() {
        // 1. 瞬时刷新：如果有任务在运行，先取消；然后启动新任务
        instantRefreshJob?.cancel()
        // Each request supersedes the instant refresh before it, so a burst of requests ends with
        // the last one running.
        instantRefreshJob = null
        instantRefreshing.set(false)

        AppLog.d(TAG, "启动新的瞬时刷新任务")
        instantRefreshJob = scope.launch {
            instantRefreshing.set(true)
            try {
                doInstantRefresh()
            } finally {
                instantRefreshing.set(false)
            }
        }

        // 2. 延时刷新：如果任务没在运行，启动延时任务
        if (!refreshing.get() && delayedRefreshJob == null) {
            // Both checks matter: the job field covers the 10 s wait, and the flag covers
            // doRefresh after it nulls the field.
            AppLog.d(TAG, "启动新的延时刷新任务，10000 ms 后执行")
            delayedRefreshJob = scope.launch {
                delay(10000L)
                doRefresh()
            }
        } else {
            AppLog.d(TAG, "已有延时任务进行中，忽略本次延时任务请求")
        }
    }

    /**
     * 对外接口：停止所有任务
     */
    fun stopAll() {
        AppLog.d(TAG, "停止所有任务，清理状态")
        delayedRefreshJob?.cancel()
        delayedRefreshJob = null
        instantRefreshJob?.cancel()
        instantRefreshJob = null
        refreshing.set(false)
        instantRefreshing.set(false)
    }
}

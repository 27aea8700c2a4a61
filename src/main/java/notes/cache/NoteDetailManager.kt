/*
 * Serves note details by checking a detail cache first and validating each hit against the update
 * time of the local database row. Only server numeric ids fall back to the network. Network
 * fetches are serialized per note id: a global mutex guards a map of per-id mutexes, and a caller
 * that waited behind another request re-checks the cache before fetching. The remaining methods
 * forward to NotesDetailCache. init compares a stored version marker with a fixed threshold,
 * clears the cache when that comparison is negative, and then writes a new marker.
 */
package notes.cache

import app.db.NotesDatabaseHelper
import app.repository.NoteDetailRepository
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.db.NotesBean
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork
import com.valmevio.notes.util.MMKVUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.webbridge.AppLog
import app.webbridge.StringUtils
import app.webbridge.VersionUtils

object NoteDetailManager {
    
    /**
     * 清空笔记详情缓存
     */
    fun clearCache() {
        NotesDetailCache.getInstance().clearCache()
    }
    
    /**
     * 缓存笔记
     */
    fun cacheDetail(key: String, data: NotesDetailBeanNetwork) {
        NotesDetailCache.getInstance().cacheDetail(key, data)
    }

    /**
     * This repository is used only for the numeric-id network fetch in getNoteDetail.
     */
    private val networkSource = NoteDetailRepository()
    // 每个笔记ID独立的锁
    private val requestLocks = mutableMapOf<Int, Mutex>()
    /**
     * Guards requestLocks, which is a plain mutable map; every get-or-create and every removal of
     * a per-id lock runs under this mutex.
     */
    private val detailMutex = Mutex()

    /**
     * 根据id获取笔记
     * @param id 可以是数字id（server端id）或UUID
     */
    fun getNote(id: String): NotesBean? {
        // Numeric ids are server ids queried together with the current user's uid, while UUIDs are
        // queried without a uid. For example, "42" becomes queryNote(uid, 42).
        return if (StringUtils.isNumeric(id)) {
            NotesDatabaseHelper.queryNote(LoginInfo.uid, id.toInt())
        } else if (StringUtils.isUUID(id)) {
            NotesDatabaseHelper.queryNoteByUuid(id)
        } else {
            null
        }
    }

    /**
     * 获取笔记内容（先检查数据库和缓存，都没有再从网络获取）
     * @param id 可以是数字id（server端id）或UUID
     */
    suspend fun getNoteDetail(id: String): NotesDetailBeanNetwork? {
        // Runs the cache, database and network work on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            // 1. 先从数据库和缓存获取
            getNoteDetailByDb(id)?.let { return@withContext it }

            // 2. 如果是UUID且本地没有，则不请求网络
            if (StringUtils.isUUID(id)) {
                // A UUID with no valid cached detail returns null without any network request.
                return@withContext null
            }

            // 3. 非数字id且非UUID，不处理
            if (!StringUtils.isNumeric(id)) {
                return@withContext null
            }

            val noteId = id.toInt()
            // 获取或创建当前笔记ID的锁
            val lock = detailMutex.withLock {
                // Creating the lock under detailMutex makes two concurrent callers for the same id
                // share one Mutex.
                requestLocks.getOrPut(noteId) { Mutex() }
            }

            // After waiting here, the cache may already hold another caller's result. That
            // re-check skips the update-time validation done in getNoteDetailByDb.
            lock.withLock {
                // 再次检查缓存
                NotesDetailCache.getInstance().getDetail(noteId.toString())?.let {
                    AppLog.d("ZT5-NoteDetailManager", "等待后从缓存获取笔记详情: $noteId")
                    return@withContext it
                }

                try {
                    AppLog.d("ZT5-NoteDetailManager", "发起网络请求获取笔记详情: $noteId")
                    val noteDetail = networkSource.getNoteDetail(noteId)

                    // 缓存获取到的详情
                    noteDetail?.let { NotesDetailCache.getInstance().cacheDetail(noteId.toString(), it) }

                    // A null response is returned but not cached, so the next call fetches again.
                    noteDetail
                } catch (e: Exception) {
                    AppLog.e("ZT5-NoteDetailManager", "获取笔记详情失败: $noteId, error: ${e.message}")
                    // Every exception is logged and becomes null, so callers see the same result
                    // as for a missing note.
                    null
                } finally {
                    // 移除请求锁
                    detailMutex.withLock {
                        // The entry is removed after every fetch, whether it succeeded or failed,
                        // so the map holds no entry for ids that have no fetch in progress.
                        requestLocks.remove(noteId)
                    }
                }
            }
        }
    }

    /**
     * 从数据库和缓存获取笔记详情
     */
    fun getNoteDetailByDb(id: String): NotesDetailBeanNetwork? {
        val detail = NotesDetailCache.getInstance().getDetail(id)
        if (detail != null) {
            val updateTimeInterval = getNote(id)?.updateTimeInterval ?: 0
            // A missing value on either side counts as 0, so a cached detail with no database row
            // is always valid. For example, a cached time of 100 against a database time of 120 is
            // stale: the entry is removed and null is returned.
            if ((detail.updateTimeInterval ?: 0) >= updateTimeInterval) {
                AppLog.d("ZT5-NoteDetailManager", "从缓存获取有效的笔记详情: $id")
                return detail
            }
            AppLog.d("ZT5-NoteDetailManager", "删除过期的缓存笔记详情: $id")
            NotesDetailCache.getInstance().removeDetail(id)
        }
        // Returns null both when nothing is cached and after a stale entry was removed.
        return null
    }


    /**
     * 删除缓存中的笔记
     */
    fun removeDetail(key: String): Boolean {
        AppLog.d("ZT5-NoteDetailManager", "removeDetail: $key")
        return NotesDetailCache.getInstance().removeDetail(key)
    }
    
    /**
     * 获取所有需要上传的缓存笔记
     */
    fun getAllPendingUploadDetails(): List<NotesDetailBeanNetwork> {
        return NotesDetailCache.getInstance().getAllPendingUploadDetails()
    }
    
    /**
     * 获取待上传缓存笔记数量
     */
    fun getAllPendingUploadSize(): Int {
        return NotesDetailCache.getInstance().allPendingUploadSize
    }

    /**
     * 删除待上传的笔记缓存
     */
    fun removePendingUploadDetail(id: String): Boolean {
        return NotesDetailCache.getInstance().removePendingUploadDetail(id)
    }

    /**
     * 初始化
     */
    fun init() {
        NotesDetailCache.getInstance()
        // 检查版本并清空旧缓存
        val lastKeyVersion = MMKVUtil.mmkv.decodeString("KEY_NOTE_DETAIL_VERSION", "1.0.0") as String
        AppLog.e("ZT5-NoteDetailManager", "init-KEY_NOTE_DETAIL_VERSION:$lastKeyVersion")
        // 如果版本太旧，则清空缓存
        val compareVersions = VersionUtils.compareVersions(lastKeyVersion, "1.13.3")
        AppLog.e("ZT5-NoteDetailManager", "init-CompareVersion-$lastKeyVersion,$compareVersions")
        // With no stored marker, the default "1.0.0" is the value compared.
        if (compareVersions < 0) {
            NotesDetailCache.getInstance().clearCache()
        }
        // The same fixed marker is written whether or not the cache was cleared.
        MMKVUtil.put("KEY_NOTE_DETAIL_VERSION", "1.19.1")
    }
}

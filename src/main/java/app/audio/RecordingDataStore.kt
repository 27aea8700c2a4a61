/*
 * Keeps the data for audio recording sessions so that an unfinished session can be found and
 * resumed later. A session id is built from the account and the MP3 file name, and that id becomes
 * the current session. The id is also added to a pending list stored in MMKV. The setters write
 * under the current id, while the getters take an explicit id, so startNewSession must run before
 * any save call. getValidSessions walks the pending list, drops sessions whose MP3 is gone, and
 * joins each survivor's MMKV values and chunk files into a RecordingSessionData.
 */
package app.audio

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.UploadFileBean
import com.valmevio.notes.bean.notes.RecordingSessionData
import com.valmevio.notes.util.MMKVUtil
import logging.ErrorLogger as LogHelper
import app.webbridge.AppLog
import app.webbridge.DateUtils
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

object RecordingDataStore {
    private val gson = MMKVUtil.gson

    // 用于过滤待恢复会话的时间戳
    var globalTimestamp: Long = 0L

    /**
     * Yields keys such as "session_42_rec_1_createTime". clearSession removes these keys by
     * writing out the same pattern, so both places must change together.
     */
    private fun buildSessionKey(sessionId: String, key: String): String {
        return "session_${sessionId}_$key"
    }

    //-----内存实体-----
    var currentSessionId: String? = null

    /**
     * For "/x/rec_123.mp3" and account "42", the id is "42_rec_123". A null or empty path returns
     * "" and leaves currentSessionId unchanged. If the id is already pending, the create time is
     * not overwritten, so restarting a session keeps its first timestamp.
     */
    fun startNewSession(account: String = LoginInfo.uid, mp3Path: String?): String {
        if (mp3Path.isNullOrEmpty()) return ""

        val fileName = File(mp3Path).nameWithoutExtension
        val sessionId = "${account}_$fileName"
        currentSessionId = sessionId
        val pendingSessions = loadPendingSessions()
        if (!pendingSessions.contains(sessionId)) {
            pendingSessions.add(sessionId)
            MMKVUtil.put(KEY_PENDING_SESSIONS, pendingSessions)
            setCreateTime(sessionId, DateUtils.getNowTimeInterval().toLong())
        }
        return sessionId
    }

    private const val KEY_PENDING_SESSIONS = "key_pending_sessions"

    //存储需要检测的临时sessionId
    private fun loadPendingSessions(): MutableList<String> {
        // The list is stored as a JSON string. A missing key or a null parse result yields a new
        // empty mutable list, so callers can always add to it and store it again.
        val json = MMKVUtil.mmkv.decodeString(KEY_PENDING_SESSIONS, null)
        var list: MutableList<String>? = arrayListOf()
        if (json != null) {
            list = MMKVUtil.gson.fromJson(json, object : TypeToken<List<String>>() {}.type)
        }
        return list ?: arrayListOf()
    }

    fun setCreateTime(sessionId: String, time: Long) {
        MMKVUtil.put(buildSessionKey(sessionId, "createTime"), time)
    }

    /**
     * Returns 0 for a session whose create time was never set.
     */
    fun getCreateTime(sessionId: String): Long {
        return MMKVUtil.mmkv.decodeLong(buildSessionKey(sessionId, "createTime"), 0L)
    }

    /**
     * Like the other save methods, this does nothing while currentSessionId is null.
     */
    fun setRecordDuration(duration: Int) {
        currentSessionId?.let {
            MMKVUtil.put(buildSessionKey(it, "recordDuration"), duration)
        }
    }

    fun getRecordDuration(sessionId: String): Int {
        return MMKVUtil.mmkv.decodeInt(buildSessionKey(sessionId, "recordDuration"), 0)
    }

    fun setRemark(remark: String) {
        currentSessionId?.let {
            MMKVUtil.put(buildSessionKey(it, "remark"), remark)
        }
    }

    fun getRemark(sessionId: String): String {
        // The default is "", so a session with no remark gives an empty string.
        return MMKVUtil.mmkv.decodeString(buildSessionKey(sessionId, "remark"), "") as String
    }

    /**
     * The id is logged before clearing. It is then reset to null even when no session was active.
     */
    fun clearCurrentSession() {
        LogHelper.appendAndLog(StringBuilder("clearCurrentSession:"), currentSessionId, "ZT5-RecordingDataStore")
        currentSessionId?.let {
            clearSession(MyApplication.instance, it)
        }
        currentSessionId = null
    }

    /**
     * Removes the MMKV values and the two chunk files for the id. It does not touch the pending
     * list, so getValidSessions also removes the id from that list itself.
     */
    fun clearSession(context: Context, sessionId: String) {
        val sessionPendingsId = sessionId
        MMKVUtil.remove("${sessionPendingsId}_mp3_file_path")
        MMKVUtil.remove("${sessionPendingsId}_upload_list")
        MMKVUtil.remove("session_${sessionPendingsId}_createTime")
        MMKVUtil.remove("session_${sessionPendingsId}_recordDuration")
        MMKVUtil.remove("session_${sessionPendingsId}_remark")
        // 删除最终分段文件
        val finalChunksFile = File(context.filesDir, "final_chunks_$sessionPendingsId.json")
        if (finalChunksFile.exists()) {
            finalChunksFile.delete()
        }
        // 删除临时分层文件
        val layeredChunksFile = File(context.filesDir, "layered_chunks_$sessionPendingsId.json")
        if (layeredChunksFile.exists()) {
            layeredChunksFile.delete()
        }
    }

    fun saveUploadList(list: CopyOnWriteArrayList<UploadFileBean>) {
        currentSessionId?.let {
            // The list is copied into a plain ArrayList before storing.
            MMKVUtil.put("${it}_upload_list", ArrayList(list))
        }
    }

    fun getUploadList(sessionId: String): CopyOnWriteArrayList<UploadFileBean> {
        val json = MMKVUtil.mmkv.decodeString("${sessionId}_upload_list", null)
        val list: ArrayList<UploadFileBean>? = if (json != null) {
            MMKVUtil.gson.fromJson(json, object : TypeToken<ArrayList<UploadFileBean>>() {}.type)
        } else {
            null
        }
        // Always returns a new list, which is empty when nothing was stored.
        return if (list != null) CopyOnWriteArrayList(list) else CopyOnWriteArrayList()
    }

    fun saveFinalChunks(context: Context, chunks: List<ContinuousAudioProcessor.TextChunk>) {
        currentSessionId?.let {
            try {
                val file = File(context.filesDir, "final_chunks_$it.json")
                file.parentFile?.mkdirs()
                // Serialization runs while holding the list's own monitor. Writers that lock on
                // the same list are therefore kept out while it is read, and the file write
                // happens after the lock is released.
                val serialized = synchronized(chunks) {
                    gson.toJson(chunks)
                }
                file.writeText(serialized)
            } catch (e: Exception) {
                // I/O and serialization errors are only logged. The previous file, if any, stays
                // as it was.
                AppLog.w("ZT5-RecordingDataStore", "saveFinalChunks-error:${e.message}")
            }
        }
    }

    /**
     * A missing file, blank content, a null parse result or any exception gives an empty mutable
     * list, never null.
     */
    fun getFinalChunks(sessionId: String, context: Context): MutableList<ContinuousAudioProcessor.TextChunk> {
        return try {
            val file = File(context.filesDir, "final_chunks_$sessionId.json")
            if (file.exists()) {
                val json = file.readText()
                if (json.isNotBlank()) {
                    val type = object : TypeToken<MutableList<ContinuousAudioProcessor.TextChunk>>() {}.type
                    gson.fromJson<MutableList<ContinuousAudioProcessor.TextChunk>>(json, type) ?: mutableListOf()
                } else {
                    mutableListOf()
                }
            } else {
                mutableListOf()
            }
        } catch (e: Exception) {
            AppLog.w("ZT5-RecordingDataStore", "getFinalChunks-error:${e.message}")
            mutableListOf()
        }
    }

    /**
     * Same as saveFinalChunks but for the layered file. The list is copied inside the lock, and
     * serialization then reads that copy.
     */
    fun saveLayeredChunks(context: Context, chunks: List<ContinuousAudioProcessor.TextChunk>) {
        currentSessionId?.let {
            try {
                val file = File(context.filesDir, "layered_chunks_$it.json")
                file.parentFile?.mkdirs()
                val serialized = synchronized(chunks) {
                    gson.toJson(ArrayList(chunks))  // 在锁内复制后再序列化
                }
                file.writeText(serialized)
            } catch (e: Exception) {
                AppLog.w("ZT5-RecordingDataStore", "saveLayeredChunks-error:${e.message}")
            }
        }
    }

    fun getLayeredChunks(sessionId: String, context: Context): MutableList<ContinuousAudioProcessor.TextChunk> {
        return try {
            val file = File(context.filesDir, "layered_chunks_$sessionId.json")
            if (file.exists()) {
                val json = file.readText()
                if (json.isNotBlank()) {
                    val type = object : TypeToken<MutableList<ContinuousAudioProcessor.TextChunk>>() {}.type
                    gson.fromJson<MutableList<ContinuousAudioProcessor.TextChunk>>(json, type) ?: mutableListOf()
                } else {
                    mutableListOf()
                }
            } else {
                mutableListOf()
            }
        } catch (e: Exception) {
            AppLog.w("ZT5-RecordingDataStore", "getLayeredChunks-error:${e.message}")
            mutableListOf()
        }
    }

    fun saveMp3Path(path: String) {
        currentSessionId?.let {
            MMKVUtil.put("${it}_mp3_file_path", path)
        }
    }

    fun getMp3Path(sessionId: String): String? {
        // A stored empty path is treated the same as no path and returns null.
        val dsd = MMKVUtil.mmkv.decodeString("${sessionId}_mp3_file_path", "") as String
        return dsd.ifEmpty { null }
    }

    /**
     * Sessions skipped for account or time stay in the pending list. Only sessions whose MP3 is
     * missing, empty or unrecorded are cleared and removed.
     */
    fun getValidSessions(account: String, context: Context): MutableList<RecordingSessionData> {
        val validSessions = mutableListOf<RecordingSessionData>()
        val pendingSessions = loadPendingSessions()
        val iterator = pendingSessions.iterator()
        while (iterator.hasNext()) {
            val sessionId = iterator.next()

            // 第一步：过滤 account 不匹配的 sessionId
            if (!sessionId.startsWith("${account}_")) {
                continue // 跳过不属于当前用户的 sessionId
            }

            // 第二步：过滤 sessionId 生成时间大于等于时间戳的
            val timePart = sessionId.substringAfter("_").substringAfterLast("_")
            val sessionTime = timePart.toLongOrNull()
            if (sessionTime != null && sessionTime >= globalTimestamp) {
                continue // 跳过生成时间不早于时间戳的 sessionId
            }

            val mp3Path = getMp3Path(sessionId)
            if (mp3Path == null) {
                clearSession(context, sessionId)
                iterator.remove()
                continue
            }
            val mp3File = File(mp3Path)
            // A zero-length MP3 counts as lost, the same as a missing file.
            if (!mp3File.exists() || mp3File.length() == 0L) {
                clearSession(context, sessionId)
                iterator.remove()
                continue
            }
            val uploadList = getUploadList(sessionId)
            val finalChunks = getFinalChunks(sessionId, context)
            val layeredChunks = getLayeredChunks(sessionId, context)
            val createTime = getCreateTime(sessionId)
            val duration = getRecordDuration(sessionId)
            val remark = getRemark(sessionId)
            validSessions.add(
                RecordingSessionData(
                    sessionId,
                    mp3Path,
                    uploadList,
                    finalChunks,
                    layeredChunks,
                    createTime,
                    duration,
                    remark
                )
            )
        }
        // 保存更新后的 pendingSessions
        MMKVUtil.put(KEY_PENDING_SESSIONS, pendingSessions)
        // The stored pending list is rewritten on every call, even when nothing was removed.
        return validSessions
    }
}

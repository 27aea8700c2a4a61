/*
 * Pushes locally pending note changes to the server and deletes notes both locally and remotely,
 * each call running in a new IO coroutine so the caller returns at once. syncAllNotes reads the
 * pending entries from NoteDetailManager. It creates notes that have no server id, fetching a note
 * number first when needed, and updates notes that have one. It then writes the result into
 * NotesDatabaseHelper, clears the pending entry and posts EventBus events so screens refresh. A
 * shared flag keeps sync runs from overlapping, and a successful run can chain into NoteFullSync.
 */
package app.notes.sync

import app.db.NotesDatabaseHelper
import app.repository.HomeRepository
import app.util.NotesMapper
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.event.DeleteNoteEvent
import com.valmevio.notes.bean.event.LocalDataEvent
import com.valmevio.notes.bean.event.RefreshListEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import notes.cache.NoteDetailManager
import notes.cache.NotesDetailCache
import app.webbridge.AppLog

/**
 * 笔记同步管理器
 * 负责将本地缓存中的笔记上传到服务器（新增或更新）
 */
object NotePendingUploader {

    /**
     * Only syncAllNotes uses this flag: it is set when a run starts and cleared in that run's
     * finally block, so a call made during an active run is dropped, not queued.
     */
    private val syncRunning = AtomicBoolean(false)

    /**
     * 删除笔记
     */
    fun deleteNote(noteId: Int?=null,noteUuid: String?) {
        // 在 IO 线程中执行数据库操作
        CoroutineScope(Dispatchers.IO).launch {
            // Runs inside a fresh IO coroutine, so deleteNote returns before anything is deleted
            // and reports no result to its caller.
            AppLog.v("ZT5-PendingUploader","deleteNote-status: $noteId,$noteUuid")
            when{
                //如果noteId为空，则一定是新增未同步的内容！
                (noteId==null||noteId==0)->{
                    // A null or zero id is handled by uuid alone with no server call; if the uuid
                    // is also null or empty, nothing is deleted and no event is posted.
                    if(!noteUuid.isNullOrEmpty()){
                        NoteDetailManager.removeDetail(noteUuid)
                        NotesDatabaseHelper.deleteByNoteUuid(noteUuid, LoginInfo.uid)
                        EventBus.getDefault().post(DeleteNoteEvent(true, 1,null,noteUuid))
                    }
                }
                else->{
                    // Local cleanup happens before the server request, so the note is removed
                    // locally even if the request fails.
                    NotesDatabaseHelper.deleteLocalByNoteId(noteId, LoginInfo.uid)
                    // 同时清除详情缓存
                    NoteDetailManager.removeDetail(noteId.toString())
                    val result = noteRepository.deleteNote(noteId)
                    // Posted whatever the server answers; only the second database delete below
                    // depends on success.
                    EventBus.getDefault().post(DeleteNoteEvent(true, 1,noteId,null))
                    if (result.isSuccess()) {
                        NotesDatabaseHelper.deleteByNoteId(noteId, LoginInfo.uid)
                    }
                }
            }
        }
    }


    /**
     * 同步所有未上传的笔记
     */
    fun syncAllNotes(resync: Boolean=false) {
        // 在 IO 线程中执行数据库操作
        CoroutineScope(Dispatchers.IO).launch {// 防重入：如果已经在执行，直接返回
            // compareAndSet flips false to true atomically, so of two calls racing here only one
            // proceeds and the other logs and returns.
            if (!syncRunning.compareAndSet(false, true)) {
                AppLog.w("ZT5-PendingUploader","⚠️ NotePendingUploader 同步任务正在运行中，跳过本次调用")
                return@launch
            }
            AppLog.v("ZT5-PendingUploader","▶️ NotePendingUploader 同步任务开始")
            // Set by any created or updated note and read in finally to decide whether to chain a
            // full sync.
            var isUploadSuccess = false
            try {
                // 1. 查询所有待同步的笔记
                val pendingNotes = NoteDetailManager.getAllPendingUploadDetails()

                NotesDetailCache.getInstance().printAllCacheContents()

                if (pendingNotes.isEmpty()) {
                    AppLog.i("ZT5-PendingUploader", "✅ 无待上传笔记数据")
                    // The finally block still runs after this return and clears the flag; since
                    // nothing was uploaded, no resync follows.
                    return@launch  // ✅ 正确：从 launch 内部返回
                }

                // 2. 逐条处理
                for ((index, note) in pendingNotes.withIndex()) {
                    // The try covers one note, so an exception is logged and the loop moves on;
                    // that note's pending entry stays for a later run.
                    try {
                        val sourceId = note.sourceId
                        val noteId = note.noteId

                        AppLog.d("ZT5-PendingUploader","📄 处理第 ${index+1} 项: sourceId=$sourceId, noteId=$noteId,$note")
                        if (noteId == null) {
                            // 新增笔记
                            AppLog.d("ZT5-PendingUploader","📝 noteId 为 null，准备调用 addNote() 新增笔记")
                            // A non-null, non-zero id for this sourceId means the database already
                            // holds a server id, so the note is not created again and only its
                            // pending entry is dropped.
                            val integer = NotesDatabaseHelper.queryFirstValidNoteIdByUuid(sourceId)
                            if(integer==null || integer==0){

                                var noteNumber = note.noteNumber
                                // addNote needs a note number; when the cached note has none, one
                                // is requested with the auth token, or with an empty string if no
                                // token is stored.
                                if(noteNumber.isNullOrEmpty()){
                                    //如果都没有，再获取一个！！
                                    val patid = LoginInfo.authToken ?: ""
                                    val number = noteRepository.getNoteNumber(patid)
                                    if(number.isSuccess()) {
                                        val numberInfo = number?.data
                                        noteNumber = numberInfo?.noteNumber
                                    }
                                }
                                // If the number is still empty, the note is skipped and stays
                                // pending.
                                if(!noteNumber.isNullOrEmpty()){
                                    val response = noteRepository.addNote(
                                        title = note.title ?: "",
                                        content = note.content ?: "",
                                        originContent = note.originContent,
                                        noteType = note.noteType ?: 4,
                                        noteNumber = noteNumber
                                    )

                                    if(response.isSuccess(true)) {
                                        AppLog.i("ZT5-PendingUploader","✅ 新增成功 sourceId=$sourceId")
                                        // Shadows the outer noteId, which is null in this branch,
                                        // with the id the server returned.
                                        val noteId = response.data?.noteId?.toInt()
                                        // If the server returns no id, the pending entry is kept,
                                        // yet the run still counts as successful below.
                                        if (noteId != null) {
                                            // Writes the server id and status 1 onto the row
                                            // matched by the note's uuid before that row is read
                                            // back by id.
                                            NotesDatabaseHelper.updateStatusByUuid(note.uuid, noteId, 1)
                                            val item = NotesDatabaseHelper.queryNote(
                                                LoginInfo.uid,
                                                noteId = noteId)
                                            val notesDto = item?.let { NotesMapper.toDto(it) }
                                            // 发送数据给home页和其他页面刷新
                                            if(notesDto!=null){
                                                //快速回包
                                                EventBus.getDefault()
                                                    .post(LocalDataEvent(notesDto))
                                                //列表数据
                                                EventBus.getDefault()
                                                    .post(RefreshListEvent(note.noteType ?: 4, noteId, notesDto))
                                            }
                                            AppLog.w("ZT5-PendingUploader","删除结果:${NoteDetailManager.removePendingUploadDetail(sourceId)}")
                                        }
                                        isUploadSuccess = true
                                    } else {
                                        AppLog.e("ZT5-PendingUploader","❌ 新增失败 sourceId=$sourceId, msg=${response.msg}")
                                    }
                                }else{
                                    AppLog.e("ZT5-PendingUploader","❌ get number fail")
                                }
                            }else{
                                AppLog.w("ZT5-PendingUploader","删除结果:${NoteDetailManager.removePendingUploadDetail(sourceId)}")
                            }
                        } else {
                            AppLog.d("ZT5-PendingUploader","✏️ noteId=$noteId，准备调用 updateDetail() 更新笔记")
                            val response = noteRepository.updateDetail(
                                noteId = noteId,
                                title = note.title,
                                content = note.content,
                                originContent = note.originContent
                            )

                            if(response.isSuccess()) {
                                AppLog.i("ZT5-PendingUploader","✅ 更新成功 noteId=$noteId")
                                // The cached object carries status 1 when it is cached again under
                                // its server id below.
                                note.status = 1
                                NotesDatabaseHelper.updateStatus(noteId, note.status, LoginInfo.uid)
                                val item = NotesDatabaseHelper.queryNote(
                                    LoginInfo.uid,
                                    noteId = noteId)
                                val notesDto = item?.let { NotesMapper.toDto(it) }
                                // 发送数据给home页和其他页面刷新
                                if(notesDto!=null){
                                    //快速回包
                                    EventBus.getDefault()
                                        .post(LocalDataEvent(notesDto))
                                }
                                // The pending entry is removed first, and then the note is cached
                                // as an ordinary detail keyed by the id string, for example "42"
                                // for id 42.
                                NoteDetailManager.removePendingUploadDetail(sourceId)
                                NoteDetailManager.cacheDetail(noteId.toString(), note)

                                //通知列表刷新
                                val item2 = NotesDatabaseHelper.queryNote(
                                    LoginInfo.uid,
                                    noteId = noteId)
                                // Unlike the LocalDataEvent above, the list event is posted even
                                // when the row can't be read, with a null dto.
                                val notesDto2 = item2?.let { NotesMapper.toDto(it) }
                                EventBus.getDefault()
                                    .post(RefreshListEvent(note.noteType ?: 4, noteId, notesDto2))
                                isUploadSuccess = true
                            } else {
                                // After a failed update the pending entry stays, so the next run
                                // retries it.
                                AppLog.e("ZT5-PendingUploader","❌ 更新失败 noteId=$noteId, msg=${response.msg}")
                            }
                        }
                    } catch (e: Exception) {
                        AppLog.e("ZT5-PendingUploader","🔥 处理失败 noteId=${note.noteId}, error=${e.message}")
                    }
                }
                // The count is the number of pending entries read, including failed and skipped
                // ones, not the number uploaded.
                AppLog.i("ZT5-PendingUploader","✅ NotePendingUploader 同步任务完成，共处理 ${pendingNotes.size} 条")
            } catch (e: Exception) {
                AppLog.e("ZT5-PendingUploader","🔥 NotePendingUploader 同步任务发生异常:${e.message}")
            }finally {
                // ✅ 这里的代码 100% 一定会执行
                syncRunning.set(false)

                // The flag is cleared before NoteFullSync is called, and that resync happens only
                // when the caller asked for it and at least one note was uploaded.
                if(isUploadSuccess && resync) {
                    //重新同步
                    NoteFullSync.syncAllNotes()
                }
            }
        }
    }

    /**
     * A single repository instance that both methods use for all server calls.
     */
    private val noteRepository = HomeRepository()
}

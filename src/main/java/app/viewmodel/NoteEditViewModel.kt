/*
 * Turns note-editing intents into background work and reports each outcome as a NoteUiState2
 * through sendShareFlow. handleUiIntent routes each intent type to a method here or to a coroutine
 * on Dispatchers.IO. The add, delete, share, update and detail actions first emit Loading, then
 * emit one result state. saveOrUpdateLocalNote works locally instead: it encrypts the content,
 * loads or builds a database row and a detail object, updates both and writes them to the database
 * and the detail cache. All coroutines run in viewModelScope, so the work is cancelled when the
 * view model is cleared.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.crypto.AesCtrCipher
import app.crypto.EncryptKeyStore
import app.db.NotesDatabaseHelper
import app.intent.NoteIntent4
import app.repository.HomeRepository
import app.ui.state.NoteUiState2
import app.util.NotesMapper
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.db.NotesBean
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notes.cache.NoteDetailManager
import app.webbridge.AppLog
import app.webbridge.DateUtils
import app.webbridge.StringUtils
import app.webbridge.UuidGenerator

class NoteEditViewModel : BaseViewModel() {
    /**
     * One repository instance serves all the network calls made by this view model.
     */
    val repository = HomeRepository()

    override fun initUiState(): NoteUiState2 {
        // The UI starts in Idle until the first intent emits another state.
        return NoteUiState2.Idle
    }

    fun addNote(
        title: String,
        content: String,
        originContent: String? = null,
        noteType: Int,
        source: String? = null
    ) {
        // Loading is emitted on the caller's thread before the coroutine starts, so observers see
        // it before the result, which is emitted from the IO coroutine.
        sendShareFlow(NoteUiState2.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.addNote(
                title = title,
                content = content,
                originContent = originContent,
                noteType = noteType,
                source = source
            )
            sendShareFlow(
                if (response.isSuccess()) {
                    // On success the response data is forwarded. On failure the data is null, so
                    // observers must check the flag before using it.
                    NoteUiState2.ShowAddNote(true, response.data)
                } else {
                    NoteUiState2.ShowAddNote(false, null)
                }
            )
        }
    }

    /**
     * 实现 BaseViewModel 的 handleUiIntent 方法
     */
    override fun handleUiIntent(intent: IUiIntent) {
        // The when has no else branch, so an intent that matches none of these types is silently
        // ignored.
        when (intent) {
            is NoteIntent4.AddNoteIntent -> {
                addNote(intent.title, intent.content, intent.originContent, intent.noteType, intent.source)
            }

            is NoteIntent4.DeleteNoteIntent -> {
                deleteNote(intent.noteId)
            }

            is NoteIntent4.ShareNoteIntent -> {
                shareNote(intent.noteId)
            }

            is NoteIntent4.UpdateNoteIntent -> {
                udpateNote(
                    intent.title,
                    intent.content,
                    intent.originContent,
                    intent.noteType,
                    intent.source,
                    intent.noteId
                )
            }

            is NoteIntent4.GetNoteDetailIntent -> {
                getNoteDetail(intent.id)
            }

            is NoteIntent4.CompressImageIntent -> {
                val oriPath = intent.oriPath
                viewModelScope.launch(Dispatchers.IO) {
                    // The compression job receives the view model itself as its first argument.
                    compressImageCoroutine(this@NoteEditViewModel, oriPath)
                }
            }

            is NoteIntent4.CreateShareImageIntent -> {
                val url = intent.url
                viewModelScope.launch(Dispatchers.IO) {
                    // Inside launch, this refers to the coroutine scope, not the view model,
                    // unlike the compression call above.
                    CreateShareImageJob2(this, url)
                }
            }

            is NoteIntent4.AutoSaveNoteIntent -> {
                val noteId = intent.noteId
                val noteType = intent.noteType
                val title = intent.title
                val content = intent.content
                viewModelScope.launch(Dispatchers.IO) {
                    // The note id comes first and the view model second, which is not the order in
                    // which the intent's fields are read.
                    autoSaveNoteCoroutine(
                        noteId,
                        this@NoteEditViewModel,
                        title,
                        content,
                        noteType
                    )
                }
            }

            is NoteIntent4.SaveOrUpdateLocalNoteIntent -> {
                // Unlike the network actions, the local save emits no Loading state first.
                saveOrUpdateLocalNote(intent.id, intent.title, intent.content, intent.noteType, intent.isNew)
            }
        }
    }

    /**
     * 删除笔记
     */
    fun deleteNote(noteId: Int) {
        sendShareFlow(NoteUiState2.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.deleteNote(noteId)
            // The note id is sent back whatever the outcome, so the UI knows which note the result
            // refers to.
            sendShareFlow(
                NoteUiState2.ShowDeleteNote(response.isSuccess(), noteId)
            )
        }
    }

    /**
     * 获取笔记详情
     */
    fun getNoteDetail(id: String) {
        sendShareFlow(NoteUiState2.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            val detailNetwork = NoteDetailManager.getNoteDetail(id)
            // Whatever NoteDetailManager returns is sent with the flag fixed at true.
            sendShareFlow(NoteUiState2.ShowNoteDetail(true, detailNetwork))
        }
    }


    /**
     * 保存或更新本地笔记
     */
    fun saveOrUpdateLocalNote(
        id: String,
        title: String,
        content: String,
        noteType: Int?,
        isNew: Boolean
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            AppLog.w(
                TAG,
                "saveOrUpdateLocalNote-ID:" + id + "," + title + "," + noteType + "," + isNew
            )
            val currentTime = DateUtils.getNowTimeString()
            val timeInterval = DateUtils.getNowTimeInterval()
            // Content is encrypted once. The ciphertext goes into the content fields and the plain
            // text into contentPlainText on both objects.
            val encryptContent =
                AesCtrCipher.encryptWithNoteEncryptionKey(content, EncryptKeyStore.getEncryptKey())

            // 1️⃣ 查询本地是否已有该笔记
            var noteBean: NotesBean? = null
            var noteDetailBean: NotesDetailBeanNetwork? = null

            // The id decides the lookup. A new note skips the database, a UUID is looked up by
            // uuid, and a numeric id such as "42" is looked up as note 42 of the current account.
            // An id of any other form leaves both objects null, so step 2 builds them.
            if (isNew) {
                noteBean = NotesBean(
                    uuid = if (StringUtils.isUUID(id)) id else UuidGenerator.randomUpperCaseUUID(),
                    account = LoginInfo.uid,
                    noteId = null,
                    noteType = noteType ?: 4,
                    updateTime = currentTime,
                    updateTimeInterval = timeInterval,
                    status = 0
                )
                noteDetailBean = NotesDetailBeanNetwork(
                    null,
                    noteType = noteType ?: 4,
                    updateTime = currentTime,
                    updateTimeInterval = timeInterval,
                    status = 0,
                    uuid = noteBean.uuid
                )
            } else if (StringUtils.isUUID(id)) {
                noteBean = NotesDatabaseHelper.queryNoteByUuid(id)
                noteDetailBean = NoteDetailManager.getNoteDetailByDb(id)
            } else if (StringUtils.isNumeric(id)) {
                noteBean = NotesDatabaseHelper.queryNote(LoginInfo.uid, id.toInt())
                noteDetailBean = NoteDetailManager.getNoteDetail(id)
            }
            // 2️⃣ 若不存在，创建新笔记对象
            if (noteBean == null) {
                // This runs when the lookup found no row. A numeric id is kept as noteId, so "42"
                // yields noteId 42 plus a fresh uuid.
                noteBean = NotesBean(
                    uuid = if (StringUtils.isUUID(id)) id else UuidGenerator.randomUpperCaseUUID(),
                    account = LoginInfo.uid,
                    noteId = if (StringUtils.isNumeric(id)) id.toInt() else null,
                    noteType = noteType ?: 4,
                    updateTime = currentTime,
                    updateTimeInterval = timeInterval,
                    status = 0,
                )
                noteDetailBean = NotesDetailBeanNetwork(
                    null,
                    noteType = noteType ?: 4,
                    updateTime = currentTime,
                    updateTimeInterval = timeInterval,
                    status = 0,
                    uuid = noteBean.uuid
                )
            }
            if (noteDetailBean == null)
                // When the row exists but no cached detail was found, the detail is derived from
                // the row.
                noteDetailBean = NotesMapper.toNotesDetailBeanNetwork(noteBean)

            // 3️⃣ 更新字段
            noteBean.apply {
                this.title = title
                this.content = encryptContent
                this.contentPlainText = content
                this.isDecrypted = true
                this.updateTime = currentTime
                this.updateTimeInterval = timeInterval
                // The row and the detail receive the same title, content, times and status, so the
                // cache matches the database. Only the row gets syncNetworkData.
                this.status = -999
                //取消同步标志
                this.syncNetworkData = 0
            }
            //详情同步数据
            noteDetailBean.apply {
                this.title = title
                this.content = encryptContent
                this.contentPlainText = content
                this.isDecrypted = true
                this.updateTime = currentTime
                this.updateTimeInterval = timeInterval
                this.status = -999
            }

            // 4️⃣ 写入数据库
            val primaryKey = if (isNew) noteBean.uuid!! else id
            val result = NotesDatabaseHelper.insertOrUpdateNote(noteBean)
            // 同时更新详情缓存
            NoteDetailManager.cacheDetail(primaryKey, noteDetailBean)
            // The save counts as successful only when the insert or update returns a positive
            // value. The detail cache has already been written either way.
            val isSavedLocal = result > 0L
            sendShareFlow(
                NoteUiState2.ShowSaveOrUpdateLocalNote(
                    isSavedLocal,
                    primaryKey,
                    title,
                    content,
                    noteBean,
                    noteDetailBean
                )
            )
            AppLog.d(
                "NoteEditViewModel",
                "✅ 实时保存成功：${noteBean.uuid ?: noteBean.noteId}"
            )
        }
    }

    /**
     * 分享笔记
     */
    fun shareNote(noteId: Int) {
        sendShareFlow(NoteUiState2.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.shareNote(noteId)
            sendShareFlow(
                if (response.isSuccess()) {
                    // This mirrors addNote: the data is forwarded only on success.
                    NoteUiState2.ShowShareNote(true, response.data)
                } else {
                    NoteUiState2.ShowShareNote(false, null)
                }
            )
        }
    }

    /**
     * 更新笔记
     */
    fun udpateNote(
        title: String,
        content: String,
        originContent: String? = null,
        noteType: Int,
        source: String? = null,
        noteId: Int
    ) {
        sendShareFlow(NoteUiState2.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.udpateNote(
                title = title,
                content = content,
                originContent = originContent,
                noteType = noteType,
                source = source,
                noteId = noteId
            )
            sendShareFlow(
                NoteUiState2.ShowUpdateNote(response.isSuccess())
            )
        }
    }
}

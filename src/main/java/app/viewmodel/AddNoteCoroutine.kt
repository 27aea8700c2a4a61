package app.viewmodel

import app.crypto.AesCtrCipher
import app.crypto.EncryptKeyStore
import app.db.NotesDatabaseHelper
import org.greenrobot.eventbus.EventBus
import app.notes.sync.NotePendingUploader
import app.ui.state.UiState
import app.util.NotesMapper
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.db.NotesBean
import com.valmevio.notes.bean.event.LocalDataEvent
import notes.cache.NoteDetailManager
import notes.cache.NotesDetailCache
import app.webbridge.AppLog
import app.webbridge.DateUtils
import app.webbridge.UuidGenerator

class AddNoteCoroutine(
    private val viewModel: ChatWebViewModel,
    private var defaultTitle: String,
    private val questionId: String?,
    private val content: String,
    private val noteType: Int
) {
    suspend operator fun invoke() {
        AppLog.warn(viewModel.TAG, "addNote-start")
        if(!questionId.isNullOrEmpty()){
            // The server title replaces the default only when it is non-empty; with empty questionId
            // no request is made and the default title stays.
            val response = viewModel.repository.getTitle(questionId!!, true, LoginInfo.getAuthToken() ?: "")
            response?.let {
                if (it.data!=null && it.data!!.isNotEmpty()) {
                    defaultTitle = it.data!!
                }
            }
        }
        //创建时间
        val createTime = DateUtils.getNowTimeString()
        val timestamp = DateUtils.getNowTimeInterval()

        //加密存储
        val encryptedData = AesCtrCipher.encryptWithNoteEncryptionKey(content,EncryptKeyStore.getEncryptKey()) ?: content

        // If encryption returns null, the plain text is stored as content. contentPlainText always keeps
        // the plain text, and created and updated times share one reading.
        val note =  NotesBean(
            account = LoginInfo.getUid(),
            noteType = noteType,
            title = defaultTitle,
            createTime = createTime,
            createTimeInterval = timestamp,
            updateTime = createTime,
            updateTimeInterval = timestamp,
            deleted = 0,
            content = encryptedData,
            status = -999,
            contentPlainText = content,
            uuid = UuidGenerator.randomUpperCaseUUID(),
            local = 1,
            syncNetworkData = 0//本地添加的笔记,默认未同步
        )
        //1.存储到数据库
        NotesDatabaseHelper.insertOrUpdateNote(note)
        //2.同步给本地
        EventBus.getDefault().post(LocalDataEvent(NotesMapper.toDto(note)))
        //3.同步服务端
        val noteDetail = NotesMapper.toNotesDetailBeanNetwork(note)
        AppLog.warn(viewModel.TAG, "addNote-noteDetail:$noteDetail")
        // The network detail is cached under the note's uuid after the database insert and the
        // local event.
        NoteDetailManager.cacheDetail(note.uuid!!,noteDetail)
        NotesDetailCache.getInstance().printAllCacheContents()
        // The note was stored with sync set to false just above, so it is still pending when this
        // upload runs.
        NotePendingUploader.syncAllNotes(true)//上传
        AppLog.warn(viewModel.TAG, "addNote-end:$note")
        viewModel.sendShareFlow(UiState.ShowAddNote(true, noteDetail))
    }
}

package app.webbridge

import app.db.NotesDatabaseHelper
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.db.NotesBean
import com.valmevio.notes.bean.db.NotesDraftsBean
import com.valmevio.notes.bean.notes.NotesDraftsDto
import com.valmevio.notes.bean.notes.NotesDto

/**
 * Repository for managing drafts from Web to Native.
 */
object NotesDraftRepository {

    private val draftsList = PrefKeys.noteDraftsListKey
    /**
     * Save or Update a draft in the database.
     */
    fun saveOrUpdateDraft(account: String, bean: NotesDraftsDto, noteId:Int,file: String? = null):NotesBean? {
        return NotesDatabaseHelper.insertOrUpdateDraft(account, bean, noteId, file)
    }
    /**
     * This overload takes no explicit noteId; matching is left to the helper, keyed by account and
     * the dto.
     */
    fun saveOrUpdateDraft(account: String, bean: NotesDto):NotesBean? {
        return NotesDatabaseHelper.insertOrUpdateDraftByAccountAndUuid( account, bean)
    }
    fun queryNote(account: String, navId: Int): NotesBean? {
        return NotesDatabaseHelper.queryNote(account, navId)
    }
    fun updateNote(account: String,navId: Int,noteId: Int,file: String?):Boolean {
        return NotesDatabaseHelper.updateNote( account,navId,noteId,file)
    }
    /**
     * Deletes the note the draft belongs to, found by the draft's uuid; false when there is none.
     */
    fun deleteDraft(bean: NotesDraftsDto): Boolean {
        return NotesDatabaseHelper.deleteNoteByDraftUuid(bean.uuid)
    }
    fun getAllDrafts(): ArrayList<NotesDraftsBean> {
        val drafts = ArrayList(NotesDatabaseHelper.queryAllDrafts(LoginInfo.uid))
        drafts.sort()
        return drafts
    }
}

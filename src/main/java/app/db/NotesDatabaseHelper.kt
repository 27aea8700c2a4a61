/*
 * Stores notes, their extra records, transcript segments and draft records in ObjectBox boxes,
 * matching rows by account with the server noteId or by uuid. Call init first, because every
 * method uses the lateinit boxes it sets. Network data comes in through insertOrUpdateBatch, local
 * edits through insertOrUpdateNote, and drafts through insertOrUpdateDraft and
 * insertOrUpdateDraftByAccountAndUuid; the batch and draft-by-account paths pass through
 * mergeNoteContent to fill plain text and the decrypted flag. Most deletions only set the deleted
 * field, to 1 or to the local marker -999, and most list queries skip both values. Two boundary
 * time values are read from MMKV instead of from the boxes.
 */
package app.db

import android.text.TextUtils
import app.crypto.AesCtrCipher
import app.crypto.EncryptKeyStore
import app.util.NotesMapper
import app.util.toFormattedDateTime
import com.google.gson.reflect.TypeToken
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.db.NotesBean
import com.valmevio.notes.bean.db.NotesBean_
import com.valmevio.notes.bean.db.NotesDraftsBean
import com.valmevio.notes.bean.db.NotesDraftsBean_
import com.valmevio.notes.bean.db.NotesExtraBean
import com.valmevio.notes.bean.db.NotesSegmentBean
import com.valmevio.notes.bean.notes.NotesBeanNetwork
import com.valmevio.notes.bean.notes.NotesDraftsDto
import com.valmevio.notes.bean.notes.NotesDto
import com.valmevio.notes.util.MMKVUtil
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import kotlin.reflect.KClass
import logging.ErrorLogger
import app.webbridge.AppLog
import app.webbridge.DateUtils
import app.webbridge.PrefKeys

/**
 * One process-wide instance holds the three boxes, so every caller shares the same state once init
 * has run.
 */
object NotesDatabaseHelper {
    
    /**
     * Holds NotesBean rows, keyed by ObjectBox id and looked up by account with noteId, by uuid or
     * by noteNumber.
     */
    private lateinit var notesBox: Box<NotesBean>
    /**
     * Holds NotesExtraBean rows, which notes reach through their extra relation.
     */
    private lateinit var notesExtraBox: Box<NotesExtraBean>
    /**
     * Holds NotesDraftsBean rows; each draft points to its note through note.target, and a note
     * points back through draftsBean.target.
     */
    private lateinit var drafBox: Box<NotesDraftsBean>

    /**
     * Any method called before this throws UninitializedPropertyAccessException, because the three
     * lateinit fields are unset until then.
     */
    fun init(app: MyApplication) {
        notesBox = app.boxStore.boxFor(NotesBean::class.java)
        drafBox = app.boxStore.boxFor(NotesDraftsBean::class.java)
        notesExtraBox = app.boxStore.boxFor(NotesExtraBean::class.java)
        AppLog.debug("ZT5-NotesDatabaseHelper", "ObjectBox Notes 初始化完成")
    }

    /**
     * 批量插入笔记（如果 noteId 已存在则覆盖）
     */
    fun insertOrUpdateBatch(account: String, list: List<NotesBeanNetwork?>, fromLocal: Boolean = false, syncNetworkData: Boolean = false) {
        // Updated and new notes are collected here and written in a single put after the loop.
        // Extra rows and the removal of noteNumber placeholders happen inside the loop, so they
        // are stored even if that final put fails.
        val entities = mutableListOf<NotesBean>()

        // Null entries are dropped. A network note without a noteId is looked up as noteId -1, so
        // it goes to the insert branch unless a row with noteId -1 exists for this account.
        for (noteNet in list.filterNotNull()) {
            val existingNote = notesBox.query()
                .equal(NotesBean_.account, account, QueryBuilder.StringOrder.CASE_SENSITIVE).and()
                .equal(NotesBean_.noteId, (noteNet.noteId?.toLong() ?: -1L))
                .build()
                .findFirst()
            // Keeps a local delete in force. If the stored row has -999 in status or deleted and
            // the server sends deleted 0, the server copy is skipped. For example, a stored
            // deleted of -999 with an incoming deleted of 0 means the row is left as it is and not
            // added to entities.
            if (existingNote != null && (existingNote.status == -999 || existingNote.deleted == -999) && noteNet.deleted == 0) {
                // 本地已删除状态，网络拉取为非删除状态，则视为脏数据不更新
                continue
            }
            // The update branch reuses the stored entity, so its ObjectBox id is kept and the
            // later put overwrites that row instead of adding a new one.
            if (existingNote != null) {
                AppLog.warn("ZT5-NotesDatabaseHelper", "insertOrUpdateBatch-existingNote-BEFORE:$existingNote")
                existingNote.noteType = noteNet.noteType
                existingNote.title = noteNet.title
                existingNote.updateTime = noteNet.updateTime
                existingNote.updateTimeInterval = noteNet.updateTimeInterval
                existingNote.createTime = noteNet.createTime
                existingNote.createTimeInterval = noteNet.createTimeInterval
                existingNote.deleted = noteNet.deleted
                existingNote.content =noteNet.content
                existingNote.status = noteNet.status
                existingNote.originContent = noteNet.originContent
                existingNote.intention = noteNet.intention
                existingNote.prompt = noteNet.prompt
                existingNote.generateCategory = noteNet.generateCategory
                existingNote.templateId = noteNet.templateId
                // A null noteId from the network never clears the stored one; the row was found by
                // the same id anyway.
                noteNet.noteId?.let {
                    existingNote.noteId = it
                }
                existingNote.account = account
                // Both flags come only from the arguments. With fromLocal true and syncNetworkData
                // false, for example, local becomes 1 and syncNetworkData becomes 0.
                existingNote.local = if (fromLocal) 1 else 0
                existingNote.syncNetworkData = if (syncNetworkData) 1 else 0

                // mergeNoteContent runs after content and originContent were already copied from
                // the network note above, so it compares the DTO against those new values, not
                // against the old stored ones.
                val noteDto = NotesMapper.toDto(noteNet, LoginInfo.uid)
                mergeNoteContent(existingNote, noteDto)

                AppLog.error("ZT5-NotesDatabaseHelper", "insertOrUpdateBatch-extraEntity-BEFORE:${existingNote.extra.target}")
                // When the network sends an extra, the existing extra row is reused, or a new one
                // is created. It is put into notesExtraBox before the link is set, so the note's
                // relation points to a stored row. A null extra leaves the current link untouched.
                noteNet.extra?.let { extraNet ->
                    val extraEntity = existingNote.extra.target ?: NotesExtraBean()
                    extraEntity.audioDuration = extraNet.audioDuration
                    extraEntity.icon = extraNet.icon
                    extraEntity.title = extraNet.title
                    extraEntity.source = extraNet.source
                    extraEntity.sourceList = extraNet.sourceList
                    notesExtraBox.put(extraEntity) // 保存或更新
                    existingNote.extra.target = extraEntity // 关联到 NotesBean

                }
                AppLog.error("ZT5-NotesDatabaseHelper", "insertOrUpdateBatch-extraEntity-AFTER:${existingNote.extra.target}")

                // A null segments field leaves the stored segments unchanged. A non-null list
                // replaces them entirely: the list is cleared and then refilled from the non-null
                // network segments, so an empty list clears them.
                noteNet.segments?.let { segmentNetList ->

                    val segmentEntities = existingNote.segments
                    segmentEntities.clear()
                    segmentNetList?.filterNotNull()?.forEach { segmentNet ->
                        val segmentEntity = NotesSegmentBean(
                            speaker = segmentNet.speaker,
                            icon = segmentNet.icon,
                            text = segmentNet.text,
                            start = segmentNet.start,
                            end = segmentNet.end
                        )
                        segmentEntities.add(segmentEntity)
                    }
                }

                entities.add(existingNote)
                AppLog.warn("ZT5-NotesDatabaseHelper", "insertOrUpdateBatch-更新-$existingNote")
            } else {
                // 删除拥有相同 noteNumber 且 noteId 为空的笔记
                deleteNoteByNoteNumber(account, noteNet.noteNumber)
                // This runs after deleteNoteByNoteNumber has removed a row with the same
                // noteNumber and no noteId. The server copy therefore takes that row's place
                // instead of sitting beside it.
                val noteEntity = NotesMapper.toEntity(noteNet)

                mergeNoteContent(noteEntity, NotesMapper.toDto(noteNet, LoginInfo.uid))

                noteEntity.local = if (fromLocal) 1 else 0
                noteEntity.syncNetworkData = if (syncNetworkData) 1 else 0
                noteEntity.account = account

                entities.add(noteEntity)
                AppLog.warn("ZT5-NotesDatabaseHelper", "insertOrUpdateBatch-插入-$noteEntity")
            }
        }

        // A failed save is logged through ErrorLogger and not rethrown, so callers cannot tell
        // from the return that nothing was written.
        try {
            notesBox.put(entities)
            AppLog.debug("ZT5-NotesDatabaseHelper", "成功保存")
        } catch (e: Exception) {
            ErrorLogger.logError(e, "保存失败: $e", "ZT5-NotesDatabaseHelper")
        }
    }

    /**
     * 插入或更新单个笔记
     */
    fun insertOrUpdateNote(notesBean: NotesBean): Long {
        // Finds the stored row first by uuid, across all accounts. If the uuid is null or empty,
        // it searches by noteId within LoginInfo.uid. If there is neither, the bean is inserted.
        // For example, a uuid of "" with noteId 12 looks up noteId 12 for the current uid.
        val existingNote = if (!notesBean.uuid.isNullOrEmpty()) {
            AppLog.warn("ZT5-NotesDatabaseHelper", "insertOrUpdateNote-uuid:${notesBean.uuid}")
            notesBox.query()
                .equal(NotesBean_.uuid, notesBean.uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .findFirst()
        } else if (notesBean.noteId != null) {
            AppLog.warn("ZT5-NotesDatabaseHelper", "insertOrUpdateNote-使用noteid:${notesBean.noteId}")
            notesBox.query()
                .equal(NotesBean_.account, LoginInfo.uid, QueryBuilder.StringOrder.CASE_SENSITIVE).and()
                .equal(NotesBean_.noteId, notesBean.noteId!!.toLong())
                .build()
                .findFirst()
        } else {
            null
        }

        // Only the fields copied below change on the stored row; everything else on it, such as
        // extra, segments and originContent, stays as stored. No mergeNoteContent call is made, so
        // isDecrypted and the plain text come straight from the caller.
        return if (existingNote != null) {
            AppLog.warn("ZT5-NotesDatabaseHelper", "insertOrUpdateNote-existingNote-BEFORE-notesBean:$notesBean")
            existingNote.title = notesBean.title
            existingNote.content = notesBean.content
            existingNote.contentPlainText = notesBean.contentPlainText
            existingNote.updateTime = notesBean.updateTime
            existingNote.updateTimeInterval = notesBean.updateTimeInterval
            existingNote.status = notesBean.status
            existingNote.isDecrypted = notesBean.isDecrypted
            existingNote.syncNetworkData = notesBean.syncNetworkData
            if (notesBean.noteId != null) existingNote.noteId = notesBean.noteId
            val id = notesBox.put(existingNote)
            AppLog.warn("ZT5-NotesDatabaseHelper", "insertOrUpdateNote-existingNote-id:$id")
            AppLog.warn("ZT5-NotesDatabaseHelper", "insertOrUpdateNote-existingNote:$existingNote")
            id
        } else {
            AppLog.warn("ZT5-NotesDatabaseHelper", "insertOrUpdateNote-ADD:$notesBean")
            // The bean passed in is stored as a new row, and the ObjectBox id returned by put is
            // handed back to the caller.
            val addId = notesBox.put(notesBean)
            AppLog.warn("ZT5-NotesDatabaseHelper", "insertOrUpdateNote-ADD-ID:$addId")
            AppLog.warn("ZT5-NotesDatabaseHelper", "insertOrUpdateNote-ADD:$notesBean")
            addId
        }
    }

    /**
     * 根据 account 和 noteId 查询笔记
     */
    fun queryNote(account: String, noteId: Int): NotesBean? {
        // Returns the first row for this account and noteId, or null when none exists.
        return notesBox.query()
            .equal(NotesBean_.account, account, QueryBuilder.StringOrder.CASE_SENSITIVE).and()
            .equal(NotesBean_.noteId, noteId.toLong())
            .build()
            .findFirst()
    }

    /**
     * 查询指定用户全部笔记（可依据 noteType 和排序方式进行筛选和排序）
     */
    fun queryAllNotes(account: String, noteType: Int? = null, orderBy: Int? = 2): MutableList<NotesDto> {
        AppLog.debug("ZT5-NotesDatabaseHelper", "查询全部笔记 account = $account, noteType = $noteType, orderBy = $orderBy")

        // Always filters on account. A noteType of null or 0 adds no type filter, so all types are
        // returned.
        val query = notesBox.query()
            .equal(NotesBean_.account, account, QueryBuilder.StringOrder.CASE_SENSITIVE)

        noteType?.let { if (it != 0) query.equal(NotesBean_.noteType, it.toLong()) }

        // Hides rows deleted with 1 or with the local marker -999.
        query.notEqual(NotesBean_.deleted, 1L).and().notEqual(NotesBean_.deleted, -999L)

        // 添加排序logic
        when (orderBy) {
            // An orderBy of 1 sorts by creation time. Null, 2 and any other value sort by update
            // time, newest first.
            2 -> query.orderDesc(NotesBean_.updateTimeInterval)
            1 -> query.orderDesc(NotesBean_.createTimeInterval)
            else -> query.orderDesc(NotesBean_.updateTimeInterval)
        }

        val list = query.build().find()
        val result = mutableListOf<NotesDto>()

        for (item in list) {
            // Maps each entity with the one-argument toDto, without passing a uid.
            result += NotesMapper.toDto(item)
        }
        AppLog.debug("ZT5-NotesDatabaseHelper", "共返回 ${result.size} 条笔记")
        return result
    }

    /**
     * 查询全部生成中的笔记
     */
    fun queryAllGenerateingNotes(account: String): MutableList<NotesDto> {
        AppLog.debug("ZT5-NotesDatabaseHelper", "查询全部生成中笔记 account = $account")

        // These conditions are joined with AND: the account matches, noteType is not 4, deleted is
        // neither 1 nor -999, and status is 0. Results come newest update first.
        val query = notesBox.query()
            .equal(NotesBean_.account, account, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .notEqual(NotesBean_.noteType, 4L)
            .notEqual(NotesBean_.deleted, 1L).and()
            .notEqual(NotesBean_.deleted, -999L)
            .equal(NotesBean_.status, 0L)
            .orderDesc(NotesBean_.updateTimeInterval) // 按更新时间降序

        val list = query.build().find()
        val result = list.map { NotesMapper.toDto(it) }.toMutableList()
        AppLog.debug("ZT5-NotesDatabaseHelper", "共返回 ${result.size} 条笔记")
        return result
    }

    fun queryAllNotDecryptedNotes(account: String): MutableList<NotesBean> {
        // Returns the raw entities, not DTOs, for this account where isDecrypted is false and
        // deleted is neither 1 nor -999.
        val query = notesBox.query()
            .equal(NotesBean_.account, account, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .notEqual(NotesBean_.deleted, 1L)
            .notEqual(NotesBean_.deleted, -999L)
            .equal(NotesBean_.isDecrypted, false)

        val list = query.build().find()
        AppLog.debug("ZT5-NotesDatabaseHelper", "共查询到 ${list?.size} 条未解密笔记")
        return list
    }

    fun queryAllLocalDeleteNotes(account: String): MutableList<NotesBean> {
        // Selects only rows carrying the -999 marker that deleteLocalByNoteId writes. Rows deleted
        // with 1 are not included.
        val query = notesBox.query()
            .equal(NotesBean_.account, account, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .equal(NotesBean_.deleted, -999L)

        val list = query.build().find()
        AppLog.debug("ZT5-NotesDatabaseHelper", "共查询到 ${list?.size} 条未解密笔记")
        return list
    }

    /**
     * 查询最新修改的笔记
     */
    fun getLatestUpdatedNote(account: String, noteType: Int?): NotesDto? {
        // Considers only rows with a positive updateTimeInterval and syncNetworkData set to 1.
        // Deleted rows are not excluded here. A noteType of null or 0 means any type is accepted.
        val query = notesBox.query()
            .equal(NotesBean_.account, account, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .greater(NotesBean_.updateTimeInterval, 0L)
            .equal(NotesBean_.syncNetworkData, 1L)

        noteType?.let { if (it != 0) query.equal(NotesBean_.noteType, it.toLong()) }

        val list = query
            .orderDesc(NotesBean_.updateTimeInterval) // 按更新时间降序
            .build()
            .findFirst()

        AppLog.warn("ZT5-NotesDatabaseHelper", "getLatestUpdatedNote:$list")
        return list?.let { NotesMapper.toDto(it) }
    }

    /**
     * 查询最久以前修改的笔记
     */
    fun getMinUpdateTimeNote(account: String): NotesDto? {
        // Uses the same filters as getLatestUpdatedNote, but with no type filter and in ascending
        // order, so the first row found is the one with the oldest update time.
        val query = notesBox.query()
            .equal(NotesBean_.account, account, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .greater(NotesBean_.updateTimeInterval, 0L)
            .equal(NotesBean_.syncNetworkData, 1L)

        val list = query
            .order(NotesBean_.updateTimeInterval) // 按更新时间升序
            .build()
            .findFirst()

        return list?.let { NotesMapper.toDto(it) }
    }
    /**
     * 查询最新的笔记
     */
    fun getLatestCreatedNote(account: String, noteType: Int?): NotesDto? {
        // Picks the newest row by createTimeInterval among synced rows with a positive creation
        // time. The type filter follows the same null-or-0 rule as the other queries.
        val query = notesBox.query()
            .equal(NotesBean_.account, account, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .greater(NotesBean_.createTimeInterval, 0L)
            .equal(NotesBean_.syncNetworkData, 1L)

        noteType?.let { if (it != 0) query.equal(NotesBean_.noteType, it.toLong()) }

        val list = query
            .orderDesc(NotesBean_.createTimeInterval) // 按创建时间降序
            .build()
            .findFirst()

        return list?.let { NotesMapper.toDto(it) }
    }

    /**
     * 删除指定笔记 ID 的笔记
     */
    fun deleteByNoteId(noteId: Int, account: String) {
        // Marks the row deleted with 1 but does not remove it. queryAllNotes then hides it. If
        // nothing matches, nothing is written.
        val note = notesBox.query()
            .equal(NotesBean_.noteId, noteId.toLong())
            .equal(NotesBean_.account, account, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .findFirst()

        note?.deleted = 1

        AppLog.warn("ZT5-NotesDatabaseHelper", "deleteByNoteId-$noteId")
        if(note != null)
            notesBox.put(note) // 标记为删除
    }

    /**
     * 逻辑删除指定本地笔记 ID 的笔记
     */
    fun deleteLocalByNoteId(noteId: Int, account: String) {
        // Uses -999 instead of 1. That value makes insertOrUpdateBatch skip a server copy that
        // still says deleted 0, and it puts the row into queryAllLocalDeleteNotes.
        val note = notesBox.query()
            .equal(NotesBean_.noteId, noteId.toLong())
            .equal(NotesBean_.account, account, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .findFirst()

        note?.deleted = -999

        AppLog.warn("ZT5-NotesDatabaseHelper", "deleteByNoteId-$noteId")
        if(note != null)
            notesBox.put(note) // 标记为删除
    }

    /**
     * 逻辑删除指定本地笔记 uuid 的笔记
     */
    fun deleteByNoteUuid(uuid: String, account: String) {
        // Matches on both uuid and account and sets deleted to 1. If nothing matches, nothing is
        // written.
        val note = notesBox.query()
            .equal(NotesBean_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .equal(NotesBean_.account, account, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .findFirst()

        note?.deleted = 1

        ErrorLogger.logMessage("deleteByNoteUuid-", uuid, "ZT5-NotesDatabaseHelper")
        if(note != null)
            notesBox.put(note) // 标记为删除
    }

    /**
     * 插入或更新草稿箱笔记
     */
    fun insertOrUpdateDraft(account: String, draftDto: NotesDraftsDto, status: Int, noteNumber: String? = null): NotesBean? {
        // A blank uuid returns null at once and writes nothing. The draft lookup below uses only
        // the uuid, not the account.
        if (draftDto.uuid.isBlank()) return null // UUID 为空不执行操作

        // 查询是否已存在相同的草稿笔记
        val existingDraft = drafBox.query()
            .equal(NotesDraftsBean_.uuid, draftDto.uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .findFirst()

        // The update branch copies the draft fields and refreshes the linked note's time and
        // status. If the draft has no linked note, the draft is still saved and null is returned.
        return if (existingDraft != null) {
            existingDraft.noteType = draftDto.noteType
            existingDraft.recordDuration = draftDto.recordDuration
            existingDraft.oriFilePath = draftDto.oriFilePath
            existingDraft.mp3FilePath = draftDto.mp3FilePath
            existingDraft.createTime = draftDto.createTime
            existingDraft.callWord = draftDto.callWord
            existingDraft.text = draftDto.text
            existingDraft.fileKey = draftDto.fileKey
            existingDraft.remark = draftDto.remark
            existingDraft.link = draftDto.link
            existingDraft.intention = draftDto.intention
            existingDraft.generateCategory = draftDto.generateCategory
            existingDraft.templateId = draftDto.templateId

            val relatedNote = existingDraft.note.target // 获取关联的笔记
            relatedNote?.let {
                // One timestamp feeds both updateTimeInterval and the formatted updateTime, so the
                // two values always describe the same moment. A null noteNumber keeps the stored
                // one.
                val now = DateUtils.getNowTimeInterval()
                val formattedTime = now.toFormattedDateTime()
                it.updateTimeInterval = now
                it.updateTime = formattedTime
                it.status = status
                if (noteNumber != null) {
                    it.noteNumber = noteNumber
                }
                notesBox.put(it) // 更新关联的笔记
            }

            drafBox.put(existingDraft) // 更新草稿箱笔记
            AppLog.warn("ZT5-NotesDatabaseHelper", "insertOrUpdateDraft-更新:$relatedNote")
            relatedNote // 返回关联的 NotesBean
        } else {
            AppLog.warn("ZT5-NotesDatabaseHelper", "nsertOrUpdateDraft-插入:${System.currentTimeMillis()}")
            // A new note gets syncNetworkData 1, local 0 and deleted 0, and its create and update
            // times are set from the same instant. Its prompt is taken from the draft's callWord.
            val now = DateUtils.getNowTimeInterval()
            val newNoteEntity = NotesBean(
                account = account,
                syncNetworkData = 1,
                local = 0,
                noteType = draftDto.noteType,
                uuid = draftDto.uuid,
                plaintextPath = draftDto.plainTextPath,
                status = status,
                noteNumber = noteNumber,
                updateTimeInterval = now,
                createTimeInterval = now,
                updateTime = now.toFormattedDateTime(),
                createTime = now.toFormattedDateTime(),
                deleted = 0,
                intention = draftDto.intention,
                prompt = draftDto.callWord,
                generateCategory = draftDto.generateCategory,
                templateId = draftDto.templateId
            )
            val draftNoteEntity =  NotesMapper.toEntity(draftDto)

            // Both sides of the relation are set before either row is put, so each stored row
            // refers to the other.
            draftNoteEntity.note.target = newNoteEntity
            newNoteEntity.draftsBean.target = draftNoteEntity

            // 插入新草稿笔记和关联的 note
            AppLog.warn("ZT5-NotesDatabaseHelper", "insertOrUpdateDraft-插入:$newNoteEntity")
            // The note is put before the draft, and the new note is what the method returns.
            notesBox.put(newNoteEntity)
            drafBox.put(draftNoteEntity)
            newNoteEntity // 返回关联的 NotesBean
        }
    }

    fun clearAll() {
        // Removes every note row for every account. The draft and extra boxes are not touched.
        notesBox.removeAll()
    }

    fun deleteNoteByDraftUuid(uuid: String): Boolean {
        // Sets deleted to 1 on the note linked to this draft and returns true. It returns false
        // when there is no such draft or the draft has no note. The draft row itself stays.
        val draftNote = drafBox.query()
            .equal(NotesDraftsBean_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .findFirst()

        draftNote?.note?.target?.let {
            it.deleted = 1
            notesBox.put(it) // 标记为删除
            return true
        }
        return false
    }

    /**
     * 查询草稿箱：该账号下尚未添加到云端（无 noteId）且未删除的笔记的草稿
     */
    fun queryAllDrafts(account: String): List<NotesDraftsBean> {
        // Loads every draft and filters in memory. A draft is kept only when it has a note that
        // belongs to this account, has no noteId yet, and is not deleted with 1 or -999.
        return drafBox.all.filter { draft ->
            val note = draft.note.target
            note != null && note.account == account && note.noteId == null && note.deleted != 1 && note.deleted != -999
        }
    }

    /**
     * 查询本地 uuid 对应笔记中第一个有效的 noteId
     * @param uuid 笔记的 UUID
     * @return 返回有效的 noteId，如果不存在有效 noteId 则返回 null
     */
    fun queryFirstValidNoteIdByUuid(uuid: String): Int? {
        // Several rows can share one uuid here. The result is the noteId of the first row, in
        // query order, whose noteId is not null; if no row has one, it is null.
        val notes = notesBox.query()
            .equal(NotesBean_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .find()

        // 从查询出来的笔记中筛选出非空的 noteId
        val validNoteId = notes
            .mapNotNull { it.noteId }
            .firstOrNull()

        return validNoteId
    }

    /**
     * 删除一条 noteNumber 相同且 noteId 为空的笔记
     */
    fun deleteNoteByNoteNumber(account: String, noteNumber: String?) {
        // A null or empty noteNumber does nothing. Otherwise only the first matching row with no
        // noteId is removed outright, so two such placeholders need two calls.
        if (noteNumber.isNullOrEmpty()) return

        val entityToDelete = notesBox.query()
            .equal(NotesBean_.account, account, QueryBuilder.StringOrder.CASE_SENSITIVE).and()
            .equal(NotesBean_.noteNumber, noteNumber, QueryBuilder.StringOrder.CASE_SENSITIVE).and()
            .isNull(NotesBean_.noteId)
            .build()
            .findFirst()

        if (entityToDelete != null) {
            val removeSuccess = notesBox.remove(entityToDelete)
            AppLog.warn("ZT5-NotesDatabaseHelper", "deleteNoteByNoteNumber:删除成功-$noteNumber,$removeSuccess")
        }
    }

    /**
     * 保存未保存 noteId 笔记的草稿箱并更新 noteId
     */
    fun insertOrUpdateDraftByAccountAndUuid(account: String, dto: NotesDto): NotesBean? {
        // Nothing happens unless the DTO carries a draft with a uuid. Without one, the method
        // falls through to return null.
        val dtoDraft = dto.draftsBean
        val uuid = dtoDraft?.uuid

        if (uuid != null) {
            // 查询数据库中是否存在对应 uuid 的笔记草稿
            val existingDraft = drafBox.query()
                .equal(NotesDraftsBean_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .findFirst()

            // 如果找到对应的草稿
            if (existingDraft != null && existingDraft.note.target != null) {
                // The update branch is used only when the draft exists and has a linked note.
                // noteId, deleted and local are taken from the DTO even when they are null, and
                // syncNetworkData is forced to 0.
                val existingEntity = existingDraft.note.target as NotesBean
                existingEntity.noteType = dto.noteType
                existingEntity.noteId = dto.noteId
                existingEntity.title = dto.title
                existingEntity.updateTime = dto.updateTime
                existingEntity.updateTimeInterval = dto.updateTimeInterval
                existingEntity.createTime = dto.createTime
                existingEntity.createTimeInterval = dto.createTimeInterval
                existingEntity.deleted = dto.deleted
                existingEntity.content = dto.content
                existingEntity.status = dto.status
                existingEntity.originContent = dto.originContent
                existingEntity.account = account
                existingEntity.local = dto.local
                existingEntity.syncNetworkData = 0
                existingEntity.intention = dto.intention
                existingEntity.generateCategory = dto.generateCategory
                existingEntity.templateId = dto.templateId
                existingEntity.prompt = dto.prompt
                mergeNoteContent(existingEntity, dto)

                AppLog.error("ZT5-NotesDatabaseHelper", "insertOrUpdateDraftByAccountAndUuid-extraEntity-BEFORE:${existingEntity.extra.target}")
                // 处理 extra
                dto.extra?.let { extraDto ->
                    val extraEntity = existingEntity.extra.target ?: NotesExtraBean()
                    extraEntity.audioDuration = extraDto.audioDuration
                    extraEntity.icon = extraDto.icon
                    extraEntity.title = extraDto.title
                    extraEntity.source = extraDto.source
                    extraEntity.sourceList = extraDto.sourceList

                    existingEntity.extra.target = extraEntity // 关联到 NotesBean
                }
                AppLog.error("ZT5-NotesDatabaseHelper", "insertOrUpdateDraftByAccountAndUuid-extraEntity-BEFORE:${existingEntity.extra.target}")

                // 处理 segments
                dto.segments?.let { segmentDtoList ->
                    val segmentEntities = existingEntity.segments
                    // A non-null DTO list replaces all stored segments, and unlike the batch path
                    // it is not filtered for nulls. A null list keeps the current segments.
                    segmentEntities.clear() // 清空现有的 segments
                    segmentDtoList.forEach { segmentDto ->
                        val segmentEntity = NotesSegmentBean(
                            speaker = segmentDto.speaker,
                            icon = segmentDto.icon,
                            text = segmentDto.text,
                            start = segmentDto.start,
                            end = segmentDto.end
                        )
                        segmentEntities.add(segmentEntity)
                    }
                }

                dto.draftsBean?.let { draftDto ->
                    existingDraft.noteType = draftDto.noteType
                    existingDraft.recordDuration = draftDto.recordDuration
                    existingDraft.oriFilePath = draftDto.oriFilePath
                    existingDraft.mp3FilePath = draftDto.mp3FilePath
                    existingDraft.createTime = draftDto.createTime
                    existingDraft.callWord = draftDto.callWord
                    existingDraft.text = draftDto.text
                    existingDraft.fileKey = draftDto.fileKey
                    existingDraft.remark = draftDto.remark
                    existingDraft.link = draftDto.link
                    existingDraft.intention = draftDto.intention
                    existingDraft.generateCategory = draftDto.generateCategory
                    existingDraft.templateId = draftDto.templateId
                }

                // A newly created extra is stored here, before the note that links to it is put.
                existingEntity.extra.target?.let { notesExtraBox.put(it) }

                // 更新草稿箱中的笔记
                drafBox.put(existingDraft)
                notesBox.put(existingEntity)
                AppLog.warn("ZT5-NotesDatabaseHelper", "insertOrUpdateDraftByAccountAndUuid-更新-$existingEntity")

                return existingEntity // 返回更新的 NotesBean
            } else {
                // Reached when no draft with this uuid exists, or when one exists without a note.
                // A new note and a new draft are then built from the DTO.
                val noteEntity = NotesMapper.toEntity(dto)
                noteEntity.account = account

                mergeNoteContent(noteEntity, dto)

                val dtoDraft = dto.draftsBean
                val draftNoteEntity = dtoDraft?.let {
                    NotesMapper.toEntity(it)
                }

                // Both rows are written and linked only when the DTO's draft maps to an entity;
                // otherwise nothing is saved and null is returned below.
                if (draftNoteEntity != null) {
                    draftNoteEntity?.note?.target = noteEntity
                    noteEntity.draftsBean.target = draftNoteEntity

                    // 插入新草稿笔记和关联的 note
                    drafBox.put(draftNoteEntity)
                    notesBox.put(noteEntity)
                    AppLog.warn("ZT5-NotesDatabaseHelper", "insertOrUpdateDraftByAccountAndUuid-插入-$noteEntity")

                    return noteEntity // 返回关联的 NotesBean
                }
            }
        }

        return null
    }

    /**
     * 更新笔记的状态
     */
    fun updateStatus(id: Int, status: Int, account: String) {
        // Looks up the row by noteId within the account. On a match it stamps the current time
        // into both update fields, sets the status and saves. With no match it does nothing.
        val note = notesBox.query()
            .equal(NotesBean_.noteId, id.toLong())
            .equal(NotesBean_.account, account, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .findFirst()

        note?.updateTimeInterval = DateUtils.getNowTimeInterval()
        note?.updateTime = DateUtils.getNowTimeString()
        note?.status = status

        AppLog.warn("ZT5-NotesDatabaseHelper", "updateStatus-$note")
        if(note != null)
            notesBox.put(note)
    }

    /**
     * 更新笔记的 plaintext 路径
     */
    fun updatePlaintextPath(id: Int, plaintextPath: String?, account: String) {
        // Sets the path, which may be null, without touching the update time. With no match it
        // does nothing.
        val note = notesBox.query()
            .equal(NotesBean_.noteId, id.toLong())
            .equal(NotesBean_.account, account, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .findFirst()

        note?.plaintextPath = plaintextPath

        AppLog.warn("ZT5-NotesDatabaseHelper", "updatePlaintextPath-$note")
        if(note != null)
            notesBox.put(note)
    }

    /**
     * 根据唯一标识 UUID 查询对应的笔记
     */
    fun queryNoteByUuid(uuid: String): NotesBean? {
        // Matches on uuid alone, across all accounts, and returns the first row found.
        return notesBox.query()
            .equal(NotesBean_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .findFirst()
    }

    /**
     * 根据 UUID 查询对应的 noteId
     */
    fun queryNoteIdByUuid(uuid: String): Int? {
        // Returns null both when no note has this uuid and when the note has no noteId.
        val note = queryNoteByUuid(uuid)
        return note?.noteId?.toInt()
    }

    /**
     * 根据 noteId 查询对应的 UUID
     */
    fun queryUuidByNoteId(account: String?, id: Int?): String? {
        // A null id returns null without running a query.
        if (id == null)
            return null
        val note = notesBox.query()
            .equal(NotesBean_.account, account, QueryBuilder.StringOrder.CASE_SENSITIVE).and()
            .equal(NotesBean_.noteId, id.toLong())
            .build()
            .findFirst()
            AppLog.warn("ZT5-NotesDatabaseHelper", "queryUuidByNoteId-id:$id:$note")
        return note?.uuid
    }

    /**
     * 根据草稿的 UUID 查询对应的笔记
     */
    fun queryNotesByDraftUuid(uuid: String): NotesBean? {
        // Returns null when the draft is missing or has no linked note.
        val draft = drafBox.query()
            .equal(NotesDraftsBean_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .findFirst()

        return draft?.note?.target
    }

    /**
     * 更新指定的状态
     */
    fun updateStatusByUuid(uuid: String?, noteId: Int, status: Int) {
        // A null or empty uuid does nothing. Otherwise the matched row gets the given noteId, the
        // status and a fresh update time.
        if (uuid!= null && uuid.length > 0) {
            val note = notesBox.query()
                .equal(NotesBean_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .findFirst()

            note?.updateTimeInterval = DateUtils.getNowTimeInterval()
            note?.updateTime = DateUtils.getNowTimeString()
            note?.noteId = noteId
            note?.status = status

            AppLog.warn("ZT5-NotesDatabaseHelper", "updateStatus-$note")
            if (note != null)
                notesBox.put(note)
        }
    }

    /**
     * 更新笔记内容
     * @param account 用户account
     * @param noteId 需要更新的笔记的 ID
     * @param templateId 新的模板ID
     * @param callWord 新的提示词
     */
    fun updateNote(account: String, noteId: Int, templateId: Int, callWord: String?): Boolean {
        // Sets templateId and prompt on the note. If a draft is linked, it also sets the draft's
        // templateId and callWord, and the draft is saved before the note. Returns false only when
        // no note matches.
        val noteToUpdate = notesBox.query()
            .equal(NotesBean_.account, account, QueryBuilder.StringOrder.CASE_SENSITIVE).and()
            .equal(NotesBean_.noteId, noteId.toLong())
            .build()
            .findFirst()

        AppLog.warn("ZT5-NotesDatabaseHelper", "updateNote:$noteId,$templateId")

        if (noteToUpdate != null) {
            noteToUpdate.templateId = templateId
            noteToUpdate.prompt = callWord
            val notesDraftsBean = noteToUpdate.draftsBean.target
            if (notesDraftsBean != null) {
                notesDraftsBean.templateId = templateId
                notesDraftsBean.callWord = callWord
                drafBox.put(notesDraftsBean)
            }
            notesBox.put(noteToUpdate)
            return true
        }
        return false
    }

    /**
     * 更新笔记 列表
     */
    fun updateNoteList(list: MutableList<NotesBean>) {
        // Saves the entities exactly as given, with no lookup or merge. A failure is logged, not
        // thrown.
        try {
            notesBox.put(list)
            AppLog.debug("ZT5-NotesDatabaseHelper", "成功保存")
        } catch (e: Exception) {
            ErrorLogger.logError(e,"保存失败-updateNoteList: $e", "ZT5-NotesDatabaseHelper")
        }
    }

    /**
     * 获取最新更新时间戳对应的日期
     */
    fun getLatestNoteTimeByOrder(account: String, orderBy: Int?, noteType: Int?): Int {
        // The result comes only from MMKV under noteNewestUpdateTimeKey. account, orderBy and
        // noteType are used only in the log line above.
        AppLog.debug("ZT5-NotesDatabaseHelper", "根据 order = $orderBy 查询最新时间戳 for account = $account")

        val key = PrefKeys.noteNewestUpdateTimeKey

        // 按 Int 类型从 MMKV 读取
        val type: KClass<*> = Int::class
        // type is Int::class, so the value is read with decodeInt, and a missing key gives 0.
        val value: Int? = when (type) {
            Int::class -> MMKVUtil.mmkv.decodeInt(key, 0)
            Long::class -> MMKVUtil.mmkv.decodeLong(key, 0L) as Int
            Boolean::class -> MMKVUtil.mmkv.decodeBool(key, false) as Int
            Float::class -> MMKVUtil.mmkv.decodeFloat(key, 0.0f) as Int
            Double::class -> MMKVUtil.mmkv.decodeDouble(key, 0.0) as Int
            String::class -> MMKVUtil.mmkv.decodeString(key, "") as Int
            else -> MMKVUtil.mmkv.decodeString(key, null)
                ?.let { MMKVUtil.gson.fromJson<Int?>(it, LatestNoteTimeType().type) } ?: 0
        }
        return value ?: 0
    }

    /**
     * 获取最老修改时间戳对应的日期
     */
    fun getOldNoteTime(): Int {
        // The current time interval is the default, so with nothing stored under
        // noteOldestUpdateTimeKey the result is the present moment.
        val nowTimeInterval = DateUtils.getNowTimeInterval()
        val key = PrefKeys.noteOldestUpdateTimeKey // 统一使用更新时间排序键

        // 按 Int 类型从 MMKV 读取
        val type: KClass<*> = Int::class
        // As in getLatestNoteTimeByOrder, the Int branch is the one taken, reading with decodeInt
        // and falling back to nowTimeInterval.
        val value: Int? = when (type) {
            Int::class -> MMKVUtil.mmkv.decodeInt(key, nowTimeInterval)
            Long::class -> MMKVUtil.mmkv.decodeLong(key, 0L) as Int
            Boolean::class -> MMKVUtil.mmkv.decodeBool(key, false) as Int
            Float::class -> MMKVUtil.mmkv.decodeFloat(key, 0.0f) as Int
            Double::class -> MMKVUtil.mmkv.decodeDouble(key, 0.0) as Int
            String::class -> MMKVUtil.mmkv.decodeString(key, "") as Int
            else -> MMKVUtil.mmkv.decodeString(key, null)
                ?.let { MMKVUtil.gson.fromJson<Int?>(it, OldNoteTimeType().type) } ?: nowTimeInterval
        }
        return value ?: nowTimeInterval
    }

    /**
     * 获取关联的 extraEntity
     */
    fun getNotesExtraWithNote(noteId: Long): NotesExtraBean? {
        // The argument is used as the key of notesExtraBox, so it must be an extra row's own id.
        // An id with no row returns null.
        return notesExtraBox[noteId]
    }

    /**
     * Merges DTO text into the entity and sets isDecrypted. Each DTO field taken below adds one to
     * invalidNum and each successful decryption subtracts one while the count is positive; a text
     * that is there and fails to decrypt marks the note undecrypted, so the flag is true only when
     * nothing failed and the count ends at zero.
     * For example, a new DTO originContent with an empty plain text adds one, decrypting it
     * subtracts one, and the result of zero gives isDecrypted true. If nothing is taken and
     * nothing decrypted, the count also stays zero.
     */
    fun mergeNoteContent(noteEntity: NotesBean, notesDto: NotesDto) {
        // The locals start from the entity's stored values, so any DTO field that is not taken
        // below leaves the existing text and plain text as they are.
        var originContent = noteEntity.originContent
        var originCotentPlainText = noteEntity.originCotentPlainText
        var content = noteEntity.content
        var contentPlainText = noteEntity.contentPlainText

        var invalidNum = 0
        var failed = false

        //DTO原始内容优先
        if (notesDto.originContent?.isNotEmpty() == true && !TextUtils.equals(notesDto.originContent, noteEntity.originContent)) {
            // The DTO's originContent wins only when it is non-empty and differs from the stored
            // one. Its plain text comes along with it, even when empty, and an empty plain text
            // then sends it to decryption below.
            originContent = notesDto.originContent
            originCotentPlainText = notesDto.originCotentPlainText
            invalidNum++
        }

        //DTO内容优先
        if (notesDto.content?.isNotEmpty() == true && notesDto.contentPlainText?.isNotEmpty() != true) {
            // The DTO's content is taken only when it has cipher text but no plain text. A DTO
            // that already carries plain text does not replace the stored content.
            content = notesDto.content
            contentPlainText = notesDto.contentPlainText
            invalidNum++
        }

        // With an empty key no decryption runs, so any field taken above leaves invalidNum above
        // zero. For example, one content taken with no key gives invalidNum 1 and isDecrypted
        // false.
        if(EncryptKeyStore.encryptKey.isNotEmpty()) {
            if (originCotentPlainText?.isNotEmpty() != true) {
                // Decryption runs only when plain text is missing, and the decrypted bytes are
                // read as UTF-8. A null result from empty or null originContent does not count as
                // a failure.
                originCotentPlainText = AesCtrCipher.decryptWithNoteEncryptionKey(originContent, EncryptKeyStore.encryptKey)?.toString(Charsets.UTF_8)
                if (originCotentPlainText == null) failed = !originContent.isNullOrEmpty() else if (invalidNum > 0) invalidNum--
            }

            if (contentPlainText?.isNotEmpty() != true) {
                contentPlainText = AesCtrCipher.decryptWithNoteEncryptionKey(content, EncryptKeyStore.encryptKey)?.toString(Charsets.UTF_8)
                // The OR keeps an earlier originContent failure, so a later success on content
                // cannot clear it.
                if (contentPlainText == null) failed = failed || !content.isNullOrEmpty() else if (invalidNum > 0) invalidNum--
            }
        }

        // 更新 NotesBean 内容
        noteEntity.originContent = originContent
        noteEntity.originCotentPlainText = originCotentPlainText
        noteEntity.content = content
        noteEntity.contentPlainText = contentPlainText
        noteEntity.isDecrypted = invalidNum == 0 && !failed
    }
}

/**
 * These two TypeToken subclasses give Gson the Int? type for the JSON fallback branch in
 * getOldNoteTime and getLatestNoteTimeByOrder.
 */
private class OldNoteTimeType: TypeToken<Int?>()
private class LatestNoteTimeType: TypeToken<Int?>()

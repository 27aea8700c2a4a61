/*
 * Converts notes between the stored NotesBean with its extra, segments and draft relations, the
 * in-app NotesDto, and the network beans, and converts drafts between NotesDraftsBean and
 * NotesDraftsDto. Each conversion is an extension function on its source type inside NotesMapper,
 * and the plain functions at the end forward to them for callers outside extension scope.
 * NotesBean.toDto defers the relations behind provider lambdas, while the other directions copy
 * them at once. NotesDto.toEntity also links each new child back to its parent note. The network
 * directions take account from the caller and set local to 0.
 */
package app.util

import com.valmevio.notes.bean.db.NotesBean
import com.valmevio.notes.bean.db.NotesDraftsBean
import com.valmevio.notes.bean.db.NotesExtraBean
import com.valmevio.notes.bean.db.NotesSegmentBean
import com.valmevio.notes.bean.notes.NotesBeanNetwork
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork
import com.valmevio.notes.bean.notes.NotesDetailExtraNetwork
import com.valmevio.notes.bean.notes.NotesDetailSegmentNetwork
import com.valmevio.notes.bean.notes.NotesDraftsDto
import com.valmevio.notes.bean.notes.NotesDto
import com.valmevio.notes.bean.notes.NotesExtraDto
import com.valmevio.notes.bean.notes.NotesSegmentDto

/**
 * Holds no state; each function builds new objects from its receiver.
 */
object NotesMapper {

    /**
     * Copies the scalar columns at once and turns a null deleted into 0, so a row with deleted =
     * null gives a DTO with deleted = 0. The extra, segments and draft relations are not read
     * here. Each provider lambda captures this bean and reads its relation only when invoked, so
     * the result reflects the relation state at call time. Extra and draft give null when the
     * target is unset.
     */
    fun NotesBean.toDto() = NotesDto().apply {
        id = this@toDto.id
        account = this@toDto.account
        noteId = this@toDto.noteId
        noteType = this@toDto.noteType
        title = this@toDto.title
        updateTime = this@toDto.updateTime
        updateTimeInterval = this@toDto.updateTimeInterval
        createTime = this@toDto.createTime
        createTimeInterval = this@toDto.createTimeInterval
        deleted = this@toDto.deleted ?: 0
        content = this@toDto.content
        status = this@toDto.status
        originContent = this@toDto.originContent
        local = this@toDto.local
        syncNetworkData = this@toDto.syncNetworkData
        noteNumber = this@toDto.noteNumber
        plaintextPath = this@toDto.plaintextPath
        contentPlainText = this@toDto.contentPlainText
        originCotentPlainText = this@toDto.originCotentPlainText
        isDecrypted = this@toDto.isDecrypted
        uuid = this@toDto.uuid
        intention = this@toDto.intention
        generateCategory = this@toDto.generateCategory
        templateId = this@toDto.templateId
        prompt = this@toDto.prompt
        extraProvider = {
            this@toDto.extra.target?.let {
                // Arguments are positional, so reordering NotesExtraDto's constructor parameters
                // could swap values of the same type without a compile error.
                NotesExtraDto(it.audioDuration, it.icon, it.title, it.source, it.sourceList)
            }
        }
        // Returns one DTO per segment row in relation order, and an empty list when the note has
        // no segments.
        segmentsProvider = {
            this@toDto.segments.map {
                NotesSegmentDto(
                    it.speaker, it.icon, it.text, it.start, it.end
                )
            }
        }
        // The draft DTO takes its id from the draft row, as NotesDraftsBean.toDto below does.
        draftsBeanProvider = {
            this@toDto.draftsBean.target?.let { draft ->
                NotesDraftsDto(
                    id = draft.id,
                    noteType = draft.noteType,
                    recordDuration = draft.recordDuration,
                    oriFilePath = draft.oriFilePath,
                    mp3FilePath = draft.mp3FilePath,
                    createTime = draft.createTime,
                    updateTime = draft.updateTime,
                    callWord = draft.callWord,
                    text = draft.text,
                    fileKey = draft.fileKey,
                    remark = draft.remark,
                    link = draft.link,
                    uuid = draft.uuid,
                    multimodalImageSource = draft.multimodalImageSource,
                    intention = draft.intention,
                    generateCategory = draft.generateCategory,
                    templateId = draft.templateId
                )
            }
        }
    }

    /**
     * Builds a new NotesBean from the scalar fields, then attaches new child beans inside apply,
     * where this is the new note rather than the DTO.
     */
    fun NotesDto.toEntity(): NotesBean {
        return NotesBean(
            noteId = noteId,
            account = account,
            noteType = noteType,
            title = title,
            updateTime = updateTime,
            updateTimeInterval = updateTimeInterval,
            createTime = createTime,
            createTimeInterval = createTimeInterval,
            deleted = deleted,
            content = content,
            status = status,
            originContent = originContent,
            noteNumber = noteNumber,
            intention = intention,
            prompt = prompt,
            generateCategory = generateCategory,
            templateId = templateId,
            plaintextPath = plaintextPath,
            contentPlainText = contentPlainText,
            originCotentPlainText = originCotentPlainText,
            local = local,
            syncNetworkData = syncNetworkData,
            isDecrypted = isDecrypted,
            uuid = uuid
        ).apply {
            // Each child's note back-link is set to the new note, so both sides of the relation
            // point at each other before anything is stored.
            this@toEntity.extra?.let {
                this.extra.target = NotesExtraBean(
                    audioDuration = it.audioDuration,
                    icon = it.icon,
                    title = it.title,
                    source = it.source,
                    sourceList = it.sourceList
                ).also { extraBean ->
                    extraBean.note.target = this
                }
            }
            // A null list adds nothing, but a null element still adds a segment whose fields are
            // all null, so [a, null, b] yields three segments.
            this@toEntity.segments?.forEach {
                this.segments.add(
                    NotesSegmentBean(
                        speaker = it?.speaker,
                        icon = it?.icon,
                        text = it?.text,
                        start = it?.start,
                        end = it?.end
                    ).also { segment ->
                        segment.note.target = this
                    }
                )
            }
            // The draft is built with the no-argument constructor and filled field by field.
            // multimodalImageSource is copied into a new mutable list, so the entity does not hold
            // the DTO's list.
            this@toEntity.draftsBean?.let {
                this.draftsBean.target = NotesDraftsBean().apply {
                    noteType = it.noteType
                    recordDuration = it.recordDuration
                    oriFilePath = it.oriFilePath
                    mp3FilePath = it.mp3FilePath
                    createTime = it.createTime
                    updateTime = it.updateTime
                    callWord = it.callWord
                    text = it.text
                    fileKey = it.fileKey
                    remark = it.remark
                    link = it.link
                    uuid = it.uuid
                    multimodalImageSource = it.multimodalImageSource?.toMutableList()
                }.also { draft ->
                    draft.note.target = this
                }
            }
        }
    }

    /**
     * NotesBean -> NotesDetailBeanNetwork
     */
    fun NotesBean.toNotesDetailBeanNetwork() = NotesDetailBeanNetwork(
        noteId = noteId,
        noteType = noteType,
        title = title,
        updateTime = updateTime,
        updateTimeInterval = updateTimeInterval,
        createTime = createTime,
        createTimeInterval = createTimeInterval,
        deleted = deleted,
        extra = extra.target?.let {
            // sourceList is copied into a new mutable list; a null sourceList stays null.
            NotesDetailExtraNetwork(
                audioDuration = it.audioDuration,
                icon = it.icon,
                title = it.title,
                source = it.source,
                sourceList = it.sourceList?.toMutableList()
            )
        },
        status = status,
        content = content,
        originContent = originContent,
        segmentList = segments.map {
            // start and end are sent as strings: a start of 1500 becomes "1500", and a null start
            // stays null because of the safe call instead of becoming "null". The draft below goes
            // through NotesDraftsBean.toDto from this object, so it carries the draft's id.
            NotesDetailSegmentNetwork(
                start = it.start?.toString(),
                end = it.end?.toString(),
                speaker = it.speaker,
                icon = it.icon,
                text = it.text
            )
        },
        noteNumber = noteNumber,
        draftsBean = draftsBean?.target?.toDto(),
        intention = intention,
        generateCategory = generateCategory,
        templateId = templateId,
        prompt = prompt,
        uuid = uuid
    )

    /**
     * NotesBeanNetwork -> NotesDto
     */
    fun NotesBeanNetwork.toDto(account: String) = NotesDto().apply {
        // The account comes from the caller's argument, and local is forced to 0 below.
        this.account = account
        noteId = this@toDto.noteId
        noteType = this@toDto.noteType
        title = this@toDto.title
        updateTime = this@toDto.updateTime
        updateTimeInterval = this@toDto.updateTimeInterval
        createTime = this@toDto.createTime
        createTimeInterval = this@toDto.createTimeInterval
        // A missing deleted becomes 0 here, as in NotesBean.toDto, whereas
        // NotesBeanNetwork.toEntity stores it unchanged.
        deleted = this@toDto.deleted ?: 0
        content = this@toDto.content
        status = this@toDto.status
        originContent = this@toDto.originContent
        noteNumber = this@toDto.noteNumber
        local = 0 // 默认为0
        intention = this@toDto.intention
        generateCategory = this@toDto.generateCategory
        templateId = this@toDto.templateId
        prompt = this@toDto.prompt
        // The providers stay null because extra and segments are assigned directly below from the
        // network data.
        extraProvider = null
        segmentsProvider = null

        // 转换 extra
        extra = this@toDto.extra?.let {
            NotesExtraDto(it.audioDuration, it.icon, it.title, it.source, it.sourceList)
        }
        // 转换 segments
        segments = this@toDto.segments?.map {
            // A null segment list becomes an empty list. A null element is kept as a DTO with all
            // fields null, so [a, null] gives two entries.
            NotesSegmentDto(it?.speaker, it?.icon, it?.text, it?.start, it?.end)
        } ?: emptyList()
    }

    /**
     * NotesBeanNetwork -> NotesBean
     */
    fun NotesBeanNetwork.toEntity() = NotesBean().apply {
        // 基础字段
        noteId = this@toEntity.noteId
        noteType = this@toEntity.noteType
        title = this@toEntity.title
        updateTime = this@toEntity.updateTime
        updateTimeInterval = this@toEntity.updateTimeInterval
        createTime = this@toEntity.createTime
        createTimeInterval = this@toEntity.createTimeInterval
        // Unlike the network-to-DTO path, a null deleted is stored as null, not 0.
        deleted = this@toEntity.deleted
        content = this@toEntity.content
        status = this@toEntity.status
        intention = this@toEntity.intention
        prompt = this@toEntity.prompt
        generateCategory = this@toEntity.generateCategory
        templateId = this@toEntity.templateId
        originContent = this@toEntity.originContent
        noteNumber = this@toEntity.noteNumber
        local = 0 // 默认为0

        // 处理 extra
        this@toEntity.extra?.let {
            // The extra target is replaced only when the network sends extra. A null extra leaves
            // the target as it is, which on a new NotesBean means unset.
            extra.target = NotesExtraBean().apply {
                audioDuration = it.audioDuration
                icon = it.icon
                title = it.title
                source = it.source
                // The list is copied so that the entity owns a mutable list separate from the
                // network bean's.
                sourceList = it.sourceList?.toMutableList()
            }
        }

        // 处理 segments
        segments.clear()
        // The relation was just cleared, so it ends up holding exactly the non-null network
        // segments in order. A null element is skipped, so [a, null, b] yields two segments,
        // whereas NotesBeanNetwork.toDto keeps three.
        this@toEntity.segments?.forEach {
            if (it != null) {
                segments.add(NotesSegmentBean().apply {
                    speaker = it.speaker
                    icon = it.icon
                    text = it.text
                    start = it.start
                    end = it.end
                })
            }
        }
    }

    /**
     * NotesDraftsBean → NotesDraftsDto
     */
    fun NotesDraftsBean.toDto(): NotesDraftsDto = NotesDraftsDto(
        id = id,               // 主键
        noteType = noteType,   // 笔记类型
        recordDuration = recordDuration, // 录音时长
        oriFilePath = oriFilePath,      // 原始录音路径
        mp3FilePath = mp3FilePath,      // MP3录音路径
        createTime = createTime,        // 创建时间
        updateTime = updateTime,        // 更新时间
        callWord = callWord,            // 调用词
        text = text,                    // 文本
        multimodalImageSource = multimodalImageSource, // 多模态图源
        fileKey = fileKey,
        remark = remark,
        link = link,
        uuid = uuid,
        intention = intention,
        generateCategory = generateCategory,
        templateId = templateId
    )

    /**
     * NotesDraftsDto → NotesDraftsBean
     */
    fun NotesDraftsDto.toEntity(): NotesDraftsBean = NotesDraftsBean(
        id = id,
        noteType = noteType,
        recordDuration = recordDuration,
        oriFilePath = oriFilePath,
        mp3FilePath = mp3FilePath,
        createTime = createTime,
        updateTime = updateTime,
        callWord = callWord,
        text = text,
        multimodalImageSource = multimodalImageSource?.toMutableList(),
        fileKey = fileKey,
        remark = remark,
        link = link,
        uuid = uuid,
        intention = intention,
        generateCategory = generateCategory,
        templateId = templateId
    )

    // The mappings above in call form, for callers that write NotesMapper.toDto(bean)
    @JvmName("noteToDto") fun toDto(bean: NotesBean) = bean.toDto()
    @JvmName("noteDtoToEntity") fun toEntity(dto: NotesDto) = dto.toEntity()
    @JvmName("noteToDetailNetwork") fun toNotesDetailBeanNetwork(bean: NotesBean) = bean.toNotesDetailBeanNetwork()
    /**
     * uid is passed through unchanged and becomes the DTO's account.
     */
    @JvmName("networkToDto") fun toDto(bean: NotesBeanNetwork, uid: String) = bean.toDto(uid)
    @JvmName("networkToEntity") fun toEntity(bean: NotesBeanNetwork) = bean.toEntity()
    @JvmName("draftToDto") fun toDto(bean: NotesDraftsBean) = bean.toDto()
    /**
     * Both draft directions copy id, so a draft that goes through draftToDto and then back through
     * this function keeps its primary key.
     */
    @JvmName("draftDtoToEntity") fun toEntity(dto: NotesDraftsDto) = dto.toEntity()
}

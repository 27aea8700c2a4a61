/*
 * Extends the notes draft DTO with a note id, a local flag, a note number and a change flag, and
 * fills itself from a draft or a saved note. Each copyFrom writes into this same instance and
 * returns it, so a call can be chained straight after construction. Fields that a copy does not
 * touch keep their earlier values.
 */
package com.valmevio.notes.bean.notes

class FileAnalysisBean(
    var noteId: Int? = null,
    var isLocal: Boolean = false,
    var noteNumber: String? = null,
    var isChange: Boolean = false
) : NotesDraftsDto() {

    /**
     * 从NotesDraftsDto复制过来
     */
    fun copyFrom(notesDraftsBean: NotesDraftsDto, noteNumber: String?) :FileAnalysisBean{
        // Copies fifteen draft fields one at a time; noteId, isLocal and isChange are left as they
        // were.
        this.noteType = notesDraftsBean.noteType
        this.recordDuration = notesDraftsBean.recordDuration
        this.oriFilePath = notesDraftsBean.oriFilePath
        this.mp3FilePath = notesDraftsBean.mp3FilePath
        this.createTime = notesDraftsBean.createTime
        this.callWord = notesDraftsBean.callWord
        this.text = notesDraftsBean.text
        this.fileKey = notesDraftsBean.fileKey
        this.remark = notesDraftsBean.remark
        this.link = notesDraftsBean.link
        this.uuid = notesDraftsBean.uuid
        this.multimodalImageSource = notesDraftsBean.multimodalImageSource
        this.intention = notesDraftsBean.intention
        this.generateCategory = notesDraftsBean.generateCategory
        this.templateId = notesDraftsBean.templateId
        this.noteNumber = noteNumber
        return this
    }

    override fun toString(): String {
        // Puts the parent's toString output first, so the draft fields print before the four
        // fields declared here.
        return "FileAnalysisBean(${super.toString()},noteId=$noteId, isLocal=$isLocal, noteNumber=$noteNumber, isChange=$isChange)"
    }


    fun copyFrom(
        notesDraftsBean: NotesDraftsDto,
        noteNumber: String?,
        noteId: Int?,
        templateId: Int?
    ) :FileAnalysisBean{
        // The two-argument copy runs first so that the templateId it copies can then be replaced.
        copyFrom(notesDraftsBean, noteNumber)
        this.noteId = noteId
        // A null templateId keeps the one copied from the draft, while noteId is always
        // overwritten, even with null.
        if (templateId != null) {
            this.templateId = templateId
        }
        return this
    }

    fun copyFrom(bean: NotesDto): FileAnalysisBean {
        this.noteId = bean.noteId
        this.generateCategory = bean.generateCategory
        this.templateId = bean.templateId
        this.noteNumber = bean.noteNumber
        // A note with no noteType gets 4.
        this.noteType = bean.noteType ?: 4
        // The note's prompt is stored as callWord.
        this.callWord = bean.prompt
        return this
    }

}

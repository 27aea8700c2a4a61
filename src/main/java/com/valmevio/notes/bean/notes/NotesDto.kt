/*
 * Models a note that comes either from the cloud (local 0) or from a local draft (local 1),
 * keeping encrypted content next to its decrypted plain text. Extra data, segments and the draft
 * come from provider lambdas unless a value has been set directly. The local flag decides how
 * equality, the audio URL and the source id are worked out. Once decryptDataIfNeeded has
 * succeeded, later calls return early; until then the plain-text fields stay unset.
 */
package com.valmevio.notes.bean.notes

import app.crypto.AesCtrCipher
import app.crypto.EncryptKeyStore
import app.fileanalysis.AudioStrategy
import app.webbridge.AppLog

open class NotesDto {

    var account = ""

    /**
     * 笔记在云端的主键id
     */
    var noteId: Int? = null

    var id: Long = 0

    /**
     * 笔记类型
     */
    var noteType: Int? = null

    /**
     * 标题
     */
    var title: String? = null
    var content: String? = null

    /**
     * 当前记录的更新时间戳；
     */
    var updateTime: String? = null
    /**
     * Numeric counterpart kept beside the string updateTime; neither is derived from the other
     * here.
     */
    var updateTimeInterval: Int? = null

    /**
     * 该记录的创建时间戳
     */
    var createTime: String? = null
    var createTimeInterval: Int? = null

    /**
     * 删除状态
     */
    var deleted: Int = 0

    /**
     * 笔记状态，-999 时以 uuid 作为来源 id
     */
    var status: Int = 0

    /**
     * 结构化的话题内容
     */
    var originContent: String? = null

    /**
     * 地址信息，标识笔记的来源
     */
    var plaintextPath: String? = null

    /**
     * 纯文本内容
     */
    var contentPlainText: String? = null
    /**
     * Decrypted form of originContent, filled by decryptDataIfNeeded.
     */
    var originCotentPlainText: String? = null

    /**
     * 内容是否已经解密
     */
    var isDecrypted: Boolean = false

    /**
     * 本地数据
     * 1:草稿
     * 0：云端拉去的数据
     */
    var local: Int = 0

    /**
     * 是否已经同步主键到云端
     */
    var syncNetworkData: Int = 0

    var uuid: String? = null

    var intention: String? = null

    var prompt: String? = null
    var generateCategory: Int? = null
    var templateId: Int? = null

    var noteNumber: String? = null

    /**
     * Lazy sources for extra, segments and draftsBean; each is read only while the matching cache
     * is null.
     */
    var extraProvider: (() -> NotesExtraDto?)? = null
    var segmentsProvider: (() -> List<NotesSegmentDto>)? = null
    var draftsBeanProvider: (() -> NotesDraftsDto?)? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotesDto) return false
        // Cloud notes match by noteId, while local drafts match by their draft, which compares by
        // uuid.
        if (local == 0) {
            if (noteId != other.noteId) return false
        } else {
            if (draftsBean != other.draftsBean) return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Notes with no noteId all hash to 0, which keeps hashing consistent for drafts matched
        // through draftsBean.
        return noteId ?: 0
    }

    private var _extraCache: NotesExtraDto? = null
    var extra: NotesExtraDto?
        get() = _extraCache ?: extraProvider?.invoke()
        set(value) {
            _extraCache = value
        }

    private var _segmentsCache: List<NotesSegmentDto>? = null
    var segments: List<NotesSegmentDto>
        get() = _segmentsCache ?: segmentsProvider?.invoke() ?: emptyList()
        set(value) {
            _segmentsCache = value
        }

    // 自定义 draftsBean 的 getter
    private var _draftsBeanCache: NotesDraftsDto? = null
    var draftsBean: NotesDraftsDto?
        get() = _draftsBeanCache ?: draftsBeanProvider?.invoke()
        set(value) {
            _draftsBeanCache = value
        }

    // 便捷方法：获取音频URL
    val audioUrl: String get() {
        // Drafts use their mp3 path directly; a missing draft or path gives "".
        return if (local == 1) {
            draftsBean?.mp3FilePath ?: ""
        } else {
            // The cloud audio source is stored encrypted in extra and is decrypted with the
            // current note key.
            val result = AesCtrCipher.decryptWithNoteEncryptionKey(extra?.source, EncryptKeyStore.getEncryptKey())
                    ?.toString(Charsets.UTF_8)
            // The decrypted value is masked as *** so the real URL does not reach the log.
            AppLog.w("ZT5","getAudioUrl-source-BEFORE:${extra?.source},after:${result?.let { "***" }}")
            // A decrypted value that is already an http URL is returned as is.
            result?.takeIf { it.startsWith("http") }?.let { return it }
            // Anything else, including a failed decryption turned into "", is passed to
            // AudioStrategy to build the URL.
            AudioStrategy.buildUrl(result ?: "")
        }
    }

    val sourceId: String get() {
        // For example, noteId 42 gives "42"; with no noteId, status -999 gives uuid, a local draft
        // gives the draft's uuid, and otherwise the result is "".
        val id = if (this.noteId != null) {
            "${this.noteId}"
        } else {
            if (this.status == -999) {
                this.uuid ?: ""
            } else if (this.local == 1) {
                (this.draftsBean?.uuid ?: "")
            } else {
                ""
            }
        }
        return id
    }

    /**
     * Decrypts content and originContent with the note key once; false while no key is known.
     */
    fun decryptDataIfNeeded(): Boolean {
        // Skips the work once decrypted, so repeated calls cost nothing.
        if (isDecrypted) return true
        val key = EncryptKeyStore.getEncryptKey()
        // Without a key, isDecrypted stays false so a later call can retry.
        if (key.isEmpty()) return false
        contentPlainText = AesCtrCipher.decryptWithNoteEncryptionKey(content, key)?.toString(Charsets.UTF_8)
        originCotentPlainText = AesCtrCipher.decryptWithNoteEncryptionKey(originContent, key)?.toString(Charsets.UTF_8)
        // Set even when either result is null, so a failed decryption is not retried.
        isDecrypted = true
        return true
    }

    /**
     * Like toString but also prints the raw encrypted content field.
     */
    fun toAllSTRING(): String =
            "NotesDto(id=$id, account='$account', noteId=$noteId, noteType=$noteType, " +
                    "title=$title,content=$content, updateTime=$updateTime, updateTimeInterval=$updateTimeInterval, " +
                    "createTime=$createTime, createTimeInterval=$createTimeInterval, " +
                    "deleted=$deleted, status=$status, originContent=$originContent, " +
                    "plaintextPath=$plaintextPath, contentPlainText=$contentPlainText, " +
                    "originCotentPlainText=$originCotentPlainText, isDecrypted=$isDecrypted, local=$local, " +
                    "syncNetworkData=$syncNetworkData, uuid=$uuid,intention=$intention," +
                    "templateId=$templateId extraProvider=$extraProvider, segmentsProvider=" +
                    "$segmentsProvider, draftsBeanProvider=$draftsBeanProvider, _extraCache=$_extraCache, " +
                    "_segmentsCache=$_segmentsCache, _draftsBeanCache=$_draftsBeanCache)"

    /**
     * Omits content and generateCategory but prints the decrypted plain text.
     */
    override fun toString(): String =
            "NotesDto(id=$id, account='$account', noteId=$noteId, noteType=$noteType, title=$title, " +
                    "updateTime=$updateTime, updateTimeInterval=$updateTimeInterval, createTime=$createTime, " +
                    "createTimeInterval=$createTimeInterval, deleted=$deleted, status=$status, " +
                    "originContent=$originContent, plaintextPath=$plaintextPath, " +
                    "contentPlainText=$contentPlainText, originCotentPlainText=$originCotentPlainText, " +
                    "isDecrypted=$isDecrypted, local=$local, syncNetworkData=$syncNetworkData, " +
                    "uuid=$uuid,intention=$intention,templateId=$templateId extraProvider=" +
                    "$extraProvider, segmentsProvider=$segmentsProvider, draftsBeanProvider=" +
                    "$draftsBeanProvider, _extraCache=$_extraCache, _segmentsCache=$_segmentsCache, " +
                    "_draftsBeanCache=$_draftsBeanCache)"

}

/*
 * Carries a local note draft: its recording paths, text and metadata. The draft is identified by
 * uuid alone for equality and hashing, and it sorts newest-first by createTime. The plainTextPath
 * property picks which stored path or link stands for the note's source, based on noteType.
 */
package com.valmevio.notes.bean.notes

import com.valmevio.notes.bean.db.NotesDraftsBean
import java.io.Serializable

open class NotesDraftsDto(
    var id: Long = 0,

    var noteType: Int = 0,

    /**
     * 录音时长
     */
    var recordDuration: Int = 0,
    var oriFilePath: String? = null,
    var mp3FilePath: String? = null,
    var createTime: Long = 0,
    var updateTime: Long = 0,
    var callWord: String? = null,
    var text: String = "",
    var fileKey: String? = null,
    var remark: String? = null,
    var link: String? = null,
    var uuid: String = "",
    var intention: String? = null,
    var generateCategory: Int? = null,
    var templateId: Int? = null,
    var encryptContent: String = "",

    var multimodalImageSource: List<NotesDraftsBean.ImageSourece>? = null
) : Serializable, Comparable<NotesDraftsDto> {

    // 按笔记类型取来源路径：1 原文件，2 优先 mp3，3 链接
    val plainTextPath: String?
        get() {
            // Unknown noteType values yield null, so callers must handle a missing source.
            return when (noteType) {
                1 -> this.oriFilePath
                2 -> {
                    // For example, noteType 2 with mp3FilePath "" returns oriFilePath, because
                    // isNullOrEmpty treats empty the same as null.
                    return if (mp3FilePath.isNullOrEmpty()) {
                        oriFilePath
                    } else {
                        mp3FilePath
                    }
                }
                3 -> {
                    return link
                }
                else -> null
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NotesDraftsDto) return false

        // Only uuid is compared, so two drafts with different text or paths but the same uuid
        // count as equal in sets and lists.
        if (uuid != other.uuid) return false

        return true
    }

    /**
     * Hashes the same single field that equals compares, which keeps hash-based collections
     * consistent.
     */
    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    /**
     * Leaves out id, updateTime, generateCategory, encryptContent and multimodalImageSource.
     */
    override fun toString(): String {
        return "NotesDraftsBean(noteType=$noteType, recordDuration=$recordDuration," +
                " oriFilePath=$oriFilePath, mp3FilePath=$mp3FilePath, createTime=$createTime, " +
                "callWord=$callWord, text='$text', fileKey=$fileKey, remark=$remark," +
                " link=$link,uuid=$uuid,intention=$intention,templateId=$templateId)"
    }

    /**
     * Sorts in descending order: createTime 200 against 100 gives -1, so the newer draft comes
     * first in a sorted list.
     */
    override fun compareTo(other: NotesDraftsDto): Int =
            if (this.createTime > other.createTime) -1
            else if (this.createTime < other.createTime) 1
            else 0
}

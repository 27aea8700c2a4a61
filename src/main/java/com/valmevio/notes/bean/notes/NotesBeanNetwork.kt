/*
 * Describes one note with its type, timestamps, content, generation status, category and segments.
 * The class is open and Serializable, and its companion holds the numeric and string codes named
 * after those fields.
 */
package com.valmevio.notes.bean.notes

import java.io.Serializable

open class NotesBeanNetwork(
    var noteId: Int? = null,
    var noteType: Int? = null,
    var title: String? = null,
    var updateTime: String? = null,
    var updateTimeInterval: Int? = null,
    var createTime: String? = null,
    var createTimeInterval: Int? = null,
    var deleted: Int? = null,
    var content: String? = null,
    var extra: NotesExtraNetwork? = null,
    var status: Int = 0,
    var originContent: String? = null,
    var intention: String? = null,
    var noteNumber: String? = null,
    var generateCategory: Int? = null,
    var templateId: Int? = null,
    var segments: List<NotesSegmentNetwork>? = null,
    var prompt: String? = null
) : Serializable {
    companion object {
        @Transient
        const val IS_DELETE = 1
        /**
         * status defaults to 0, the same value as this constant, so a bean built without a status
         * reads as STATUS_GENGRATEING.
         */
        @Transient
        const val STATUS_GENGRATEING = 0
        const val STATUS_SUCCESS = 1
        @Transient
        const val STATUS_FAIL = 2
        @Transient
        const val PROMPT_RECORD = "请整理一下这段录音文字"
        @Transient
        const val TYPE_RECORD = 1
        @Transient
        const val TYPE_PIC = 2
        @Transient
        const val TYPE_LINK = 3
        @Transient
        const val TYPE_TEXT = 4
        @Transient
        const val GENERATE_CATEGORY_DEFAULT = 0
        @Transient
        const val GENERATE_CATEGORY_MEETING = 1
        const val ORDER_TYPE_UPDATE_TIME = "update"
        const val ORDER_TYPE_CREATE_TIME = "create"
        const val UPDATE_TIME_COLLATION_GREATER = 1 //大于该字段值
        const val UPDATE_TIME_COLLATION_LESS = 2  //小于该字段值
        /**
         * IS_DELETE_LOCAL, TYPE_HEADER and STATUS_PENDING_UPLOAD all equal -999, so only the field
         * holding it tells them apart.
         */
        const val IS_DELETE_LOCAL = -999
        @Transient
        const val TYPE_HEADER = -999
        const val STATUS_PENDING_UPLOAD = -999
        /**
         * These negative type codes lie outside TYPE_RECORD to TYPE_TEXT (1 to 4), so they never
         * clash.
         */
        const val TYPE_TODO = -777
        const val TYPE_HOLDER = -888
    }

    /**
     * Labels itself NotesBean and prints only eight of the eighteen properties, leaving out
     * content, segments and prompt.
     */
    override fun toString(): String {
        return "NotesBean(noteId=$noteId, noteType=$noteType, title=$title, updateTime=$updateTime, updateTimeInterval=$updateTimeInterval,  extra=$extra, status=$status, originContent=$originContent)"
    }
}

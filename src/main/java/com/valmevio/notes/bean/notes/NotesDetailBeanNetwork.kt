/*
 * Holds one note's detail as a Java-serializable object. Server metadata, text in plain and
 * original forms, segments, extras, meeting data and draft data all sit in mutable nullable
 * fields. The computed sourceId reduces these to the single id string for the note, whether it is
 * a saved note or a draft. Two text forms serve for printing.
 */
package com.valmevio.notes.bean.notes

import java.io.Serializable

/**
 * 笔记详情页的数据类
 */
open class NotesDetailBeanNetwork(
    var noteId: Int? = null,//笔记id
    var noteType: Int? = null,//笔记类型
    var title: String? = null,// 笔记名称
    var updateTime: String? = null,//最后一次更新笔记的时间
    var updateTimeInterval: Int? = null,//最后一次更新笔记的时间间隔
    var createTime: String? = null,//创建笔记的时间
    var createTimeInterval: Int? = null,//创建笔记的时间间隔
    var deleted: Int? = null,
    var extra: NotesDetailExtraNetwork? = null,//笔记扩展
    var status: Int = 0,//笔记状态（-999草稿状态）
    var content: String? = null,//笔记内容
    var originContent: String? = null,// 分段笔记列表json格式||会议类型的json格式
    var contentPlainText: String? = null,// 分段笔记纯文本||会议类型的明文
    var originCotentPlainText: String? = null,
    var isDecrypted: Boolean = false,//是否解密
    var segmentList: List<NotesDetailSegmentNetwork>? = null,//分段笔记列表
    var noteNumber:String ?= null,
    var draftsBean: NotesDraftsDto? = null,
    var remark: String? = null, // remark字段也就是creation的attention字段
    var intention: String? = null,//creation的intention字段
    var generateCategory: Int? = null,//笔记allowType，与TemplateListBean的generateCategory字段一致
    var templateId: Int? = null,//使用的模版id
    var labelList: MutableList<String>? = null,//笔记的所有标签

    var prompt: String? = null,//creation的prompt字段

    var meeting: NotesDetailMeetingNetwork? = null,//会议纪要

    var tabList: List<NotesDetailTab>? = null, //传教记录data数据

    var local: Int = 0,
    var uuid: String? = null,//草稿关键字段（新增手动关键字段）
) :
    Serializable {

    /**
     * Computed on each read, never stored, so it follows later changes to noteId, status, local,
     * uuid or draftsBean.
     */
    val sourceId: String
        get() {
            // A present noteId wins over every draft field. For example, noteId 42 with status
            // -999 still gives "42".
            return if (noteId != null) {
                noteId.toString()
            } else {
                // The status check runs before the local check, so a note with status -999 and
                // local 1 uses its own uuid, not the one in draftsBean.
                if (status == -999) {
                    uuid ?: ""
                } else if(local==1){
                    // Reached only when noteId is null, status is not -999 and local is 1. A null
                    // draftsBean or uuid gives the empty string, as does every other case.
                    draftsBean?.uuid ?: ""
                } else {
                    ""
                }
            }
        }

    /**
     * Same shape as toString, but this text also carries content.
     */
    fun toAllString(): String {
        return "NotesDetailBeanNetwork(noteId=$noteId, noteType=$noteType, title=$title, updateTime=$updateTime, updateTimeInterval=$updateTimeInterval, createTime=$createTime,content=${this.content}, createTimeInterval=$createTimeInterval, deleted=$deleted, extra=$extra, status=$status, originContent=$originContent, contentPlainText=$contentPlainText, originCotentPlainText=$originCotentPlainText, isDecrypted=$isDecrypted, segments=$segmentList, draftsBean=$draftsBean, local=$local, uuid='$uuid',labelList='${this.labelList}')"
    }

    /**
     * Leaves out content.
     */
    override fun toString(): String {
        return "NotesDetailBeanNetwork(noteId=$noteId, noteType=$noteType, title=$title, updateTime=$updateTime, updateTimeInterval=$updateTimeInterval, createTime=$createTime, createTimeInterval=$createTimeInterval, deleted=$deleted, extra=$extra, status=$status, originContent=${originContent}, contentPlainText=$contentPlainText, originCotentPlainText=$originCotentPlainText, isDecrypted=$isDecrypted, segments=$segmentList, draftsBean=$draftsBean, local=$local, uuid='$uuid',labelList='$labelList')"
    }

}

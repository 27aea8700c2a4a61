package com.valmevio.notes.bean.db

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

/**
 * 笔记
 */
@Entity
data class NotesBean(
    @Id
    var id: Long = 0L,
    //账号
    var account: String = "",
    //笔记id
    var noteId: Int? = null,
    //笔记类型
    var noteType: Int? = null,
    //笔记标题
    var title: String? = null,
    //更新时间
    var updateTime: String? = null,
    //时间间隔
    var updateTimeInterval: Int? = null,
    //创建时间
    var createTime: String? = null,
    //时间间隔
    var createTimeInterval: Int? = null,
    //删除标识
    var deleted: Int? = null,
    //内容
    var content: String? = null,
    //笔记状态
    var status: Int = 0,
    //原始内容
    var originContent: String? = null,
    //笔记正文
    var contentPlainText: String? = null,
    //笔记正文 原始
    var originCotentPlainText: String? = null,
    //笔记序号
    var noteNumber: String? = null,
    //笔记是否解密
    var isDecrypted: Boolean = false,
    //uuid
    var uuid: String? = null,
    //笔记内容意图
    var intention: String? = null,
    //笔记生成小类
    var generateCategory: Int? = null,
    //笔记模板Id
    var templateId: Int? = null,
    //prompt
    var prompt: String? = null,
    //明文文件路径
    var plaintextPath: String? = null,
    //是否是本地数据
    var local: Int = 0,
    //网络数据同步标识
    var syncNetworkData: Int = 0

) {
    //片段
    @JvmField
    var segments: ToMany<NotesSegmentBean> = ToMany(this, NotesBean_.segments)

    //扩展数据
    @JvmField
    var extra: ToOne<NotesExtraBean> = ToOne(this, NotesBean_.extra)

    //草稿数据
    @JvmField
    var draftsBean: ToOne<NotesDraftsBean> = ToOne(this, NotesBean_.draftsBean)

    /**
     * The store this object was put into or read from, set by the generated cursor and the store;
     * the relations resolve their targets through it.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    /**
     * Overridden because the generated toString only covers constructor properties; this one also
     * prints segments, extra and draftsBean. content, noteNumber, intention, generateCategory,
     * templateId and prompt are left out.
     */
    override fun toString(): String {
        return "NotesBean(plaintextPath=$plaintextPath, id=$id, account='$account', noteId=$noteId, noteType=$noteType, title=$title, updateTime=$updateTime, updateTimeInterval=$updateTimeInterval, createTime=$createTime, createTimeInterval=$createTimeInterval, deleted=$deleted, status=$status, originContent=$originContent, contentPlainText=$contentPlainText, originCotentPlainText=$originCotentPlainText, isDecrypted=$isDecrypted, uuid=$uuid, local=$local, syncNetworkData=$syncNetworkData, draftsBean=$draftsBean, extra=$extra, segments=$segments)"
    }

}

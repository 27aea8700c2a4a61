/*
 * An ObjectBox entity for a draft note. It holds audio file paths and duration, timestamps, text
 * and generated or encrypted content, and links to a NotesBean through a ToOne relation. Identity
 * rests on uuid alone, so equals and hashCode ignore id and every other field. Natural ordering
 * puts the newest createTime first. The image source list is stored as one JSON string through the
 * nested Gson converter.
 */
package com.valmevio.notes.bean.db

import com.google.gson.Gson
import io.objectbox.BoxStore
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.converter.PropertyConverter
import io.objectbox.relation.ToOne
import java.io.Serializable

@Entity
open class NotesDraftsBean(
    @Id
    var id: Long = 0,

    //转写类型
    var noteType: Int = 0,
    //录音时长
    var recordDuration: Int = 0,
    //原音频文件路径
    var oriFilePath: String? = null,
    //压缩音频文件路径
    var mp3FilePath: String? = null,
    //创建时间，根据时间排序
    var createTime: Long = 0,
    //更新时间
    var updateTime: Long = 0,
    //用来标记哪个是召唤词
    var callWord: String? = null,
    var text: String = "",
    var fileKey: String? = null,
    //纪要的备注信息
    var remark: String? = null,
    //纪要的发现链接信息
    var link: String? = null,
    var uuid: String = "",
    //录音意图相关内容
    var intention: String? = null,
    //生成的内容来源
    var generateCategory: Int? = null,
    //生成内容使用的模版
    var templateId: Int? = null,
    //生成的加密内容
    var encryptContent: String = "",

    @Convert(converter = ImageSourceListConverter::class, dbType = String::class)
    var multimodalImageSource: MutableList<ImageSourece>? = null
) : Serializable, Comparable<NotesDraftsBean> {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NotesDraftsBean) {
            return false
        }
        // Two drafts with the same uuid are equal even when their ids or contents differ.
        return this.uuid == other.uuid
    }

    override fun hashCode(): Int {
        // This matches equals, so drafts with equal uuid land in the same bucket of a HashSet or
        // HashMap.
        return uuid.hashCode()
    }

    override fun toString(): String {
        val sb = StringBuilder("NotesDraftsBean(")
        // Only some fields are printed; id, updateTime, intention, template and encrypted content
        // are left out.
        sb.append("noteType=").append(noteType)
            .append(", recordDuration=").append(recordDuration)
            .append(", oriFilePath=").append(oriFilePath)
            .append(", mp3FilePath=").append(mp3FilePath)
            .append(", createTime=").append(createTime)
            .append(", callWord=").append(callWord)
            .append(", text='").append(text).append('\'')
            .append(", fileKey=").append(fileKey)
            .append(", remark=").append(remark)
            .append(", link=").append(link)
            .append(",uuid=").append(uuid).append(')')
        return sb.toString()
    }

    @JvmField
    var note: ToOne<NotesBean> = ToOne(this, NotesDraftsBean_.note)

    /**
     * The store this object was put into or read from, set by the generated cursor and the store;
     * the relations resolve their targets through it.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    override fun compareTo(other: NotesDraftsBean): Int {
        // The order is descending: createTime 200 against 100 returns -1, so a sorted list puts
        // the 200 draft first.
        return when {
            this.createTime > other.createTime -> {
                -1
            }
            this.createTime < other.createTime -> {
                1
            }
            else -> {
                0
            }
        }
    }

    // Stores the image source list as a JSON array string.
    class ImageSourceListConverter : PropertyConverter<List<ImageSourece>?, String?> {
        /**
         * One Gson instance per converter is reused for both directions.
         */
        private val gson = Gson()
        override fun convertToEntityProperty(databaseValue: String?): List<ImageSourece>? {
            if (databaseValue == null) {
                return null
            }
            // Gson parses into an array and copies it into a mutable list, so the entity field can
            // be changed in place.
            return gson.fromJson(databaseValue, Array<ImageSourece>::class.java).toMutableList()
        }

        override fun convertToDatabaseValue(entityProperty: List<ImageSourece>?): String? {
            // Null stays null in both directions, while an empty list is stored as "[]".
            return if (entityProperty == null) {
                null
            } else {
                gson.toJson(entityProperty)
            }
        }
    }

    /**
     * One image entry; every field is nullable because stored JSON may omit it.
     */
    data class ImageSourece(
        var fileKey: String? = null,
        var timePosition: Int? = null,
        var fileExtension: String? = null
    ) : Serializable
}

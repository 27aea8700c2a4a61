package com.valmevio.notes.bean.db

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

/**
 * As a data class, equals, hashCode and copy() use only the constructor fields, so the note
 * relation is left out.
 */
@Entity
data class NotesExtraBean(
    @Id
    var id: Long = 0,
    var audioDuration: Int? = 0,
    var icon: String? = null,
    var title: String? = null,
    var source: String? = null,
    var sourceList: List<String>? = null
) {

    /**
     * Each copy() gets its own fresh, empty ToOne.
     */
    var note: ToOne<NotesBean> = ToOne(this, NotesExtraBean_.note)

    /**
     * The store this object was put into or read from, set by the generated cursor and the store;
     * the relations resolve their targets through it.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    override fun toString(): String {
        val sb = StringBuilder("NotesExtraBean(")
        sb.append("id=").append(id)
            .append(", audioDuration=").append(audioDuration)
            .append(", icon=").append(icon)
            .append(", title=").append(title)
            .append(", source=").append(source).append(')')
        return sb.toString()
    }
}

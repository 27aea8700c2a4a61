package com.valmevio.notes.bean.db

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class NotesSegmentBean(
    @Id
    var id: Long = 0,
    var speaker: String? = null,
    var icon: String? = null,
    var text: String? = null,
    var start: Double? = null,
    var end: Double? = null
) {

    /**
     * Declared in the body, so equals, hashCode and copy() leave this relation out.
     */
    var note: ToOne<NotesBean> = ToOne(this, NotesSegmentBean_.note)

    /**
     * The store this object was put into or read from, set by the generated cursor and the store;
     * the relations resolve their targets through it.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
}

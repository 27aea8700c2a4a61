package com.valmevio.notes.bean.db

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
}

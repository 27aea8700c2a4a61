/*
 * Stores one chat conversation as an ObjectBox entity whose items hang off a to-many relation; an
 * id of 0 lets ObjectBox assign one on the first put.
 */
package com.valmevio.notes.bean.db

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

/**
 * A stored chat conversation of one account, with its question-and-answer items.
 */
@Entity
data class YTChatHistoryBean(
    @Id
    var id: Long = 0,
    var conversationId: Int = 0,
    var title: String? = null,
    var question: String? = null,
    var createTime: String? = null,
    var flag: Int? = null,
    var conversationType: Int? = null,
    var isCheck: Boolean = false,
    var updateTime: String? = null,
    var account: String? = null
) {
    /**
     * Resolved through the store attached in __boxStore.
     */
    @JvmField
    var chatItems: ToMany<YTChatItemBean> = ToMany(this, YTChatHistoryBean_.chatItems)

    /**
     * Attached by ObjectBox on get or put so chatItems can load; transient, so never stored.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
}

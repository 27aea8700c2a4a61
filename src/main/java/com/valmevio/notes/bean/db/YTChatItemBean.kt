package com.valmevio.notes.bean.db

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * One question and its answer in a stored chat conversation.
 */
@Entity
data class YTChatItemBean(
    @Id
    var questionId: Long = 0,
    var conversationId: Int = 0,
    var createTime: String? = null,
    var answer: String? = null,
    var question: String? = null,
    var answerId: String? = null,
    var status: Int? = null,
    var identifier: String? = null
)

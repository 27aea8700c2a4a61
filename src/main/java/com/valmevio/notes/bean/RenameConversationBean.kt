/*
 * Carries a renamed conversation's id, question and timestamps, and copies them into a chat
 * history record.
 */
package com.valmevio.notes.bean

import com.valmevio.notes.bean.db.YTChatHistoryBean

class RenameConversationBean(
    var conversationId: Int? = null,
    var createTime: String? = null,
    var question: String? = null,
    var updateTime: String? = null
) {
    fun convertTo(): YTChatHistoryBean {
        val detailBean = YTChatHistoryBean()
        // A null conversationId is stored as 0.
        detailBean.conversationId = conversationId ?: 0
        detailBean.createTime = createTime
        detailBean.updateTime = updateTime
        detailBean.question = question
        return detailBean
    }
}

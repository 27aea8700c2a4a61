/*
 * Question record that convertTo turns into a chat-history row.
 */
package com.valmevio.notes.bean

import com.valmevio.notes.bean.db.YTChatHistoryBean

data class AddQuestionBean(
    var conversationId: Int? = null,
    var questionId: Int? = null,
    var question: String? = null,
    var createTime: String? = null,
    var updateTime: String? = "",
) {
    /**
     * Copies question, conversationId and both times into a new YTChatHistoryBean. A null
     * conversationId becomes 0, and questionId is not copied.
     */
    fun convertTo(): YTChatHistoryBean {
        return YTChatHistoryBean().apply {
            question = this@AddQuestionBean.question
            conversationId = this@AddQuestionBean.conversationId ?:0
            createTime = this@AddQuestionBean.createTime
            updateTime = this@AddQuestionBean.updateTime

        }
    }
}

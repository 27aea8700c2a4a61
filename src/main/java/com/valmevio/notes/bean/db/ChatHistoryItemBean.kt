/*
 * Wraps a chat history record as a list item tagged by one of three type constants. Group and
 * tools items reuse the same class. equals and hashCode cover type, record and tools, while
 * isChange looks only at question, title and update time.
 */
package com.valmevio.notes.bean.db

import com.valmevio.notes.bean.ChatToolsBean

class ChatHistoryItemBean(
    var itemType: Int = ITEM_TYPE_ITEM,
    var bean: YTChatHistoryBean? = null,
    var tools: ChatToolsBean? = null
) {
    companion object {

        /**
         * Always builds a plain item; the third positional argument sets tools to null.
         */
        fun copyTo(historyBean: YTChatHistoryBean): ChatHistoryItemBean {
            return ChatHistoryItemBean(
                itemType = ITEM_TYPE_ITEM,
                bean = historyBean,
                null
            )
        }

        const val ITEM_TYPE_ITEM = 0
        const val ITEM_TYPE_GROUP = 1
        const val ITEM_TYPE_TOOLS = 2
    }


    /**
     * Returns true when the wrapped records differ in question, title or update time, and ignores
     * type and tools.
     */
    fun isChange(other: ChatHistoryItemBean): Boolean {
        if (other.bean?.question != this.bean?.question) return true
        if (other.bean?.title != this.bean?.title) return true
        if (other.bean?.updateTime != this.bean?.updateTime) return true
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ChatHistoryItemBean
        if (itemType != other.itemType) return false
        if (bean != other.bean) return false
        if (tools != other.tools) return false
        return true
    }

    override fun hashCode(): Int {
        var result = itemType
        result = 31 * result + (bean?.hashCode() ?: 0)
        result = 31 * result + (tools?.hashCode() ?: 0)
        return result
    }
}

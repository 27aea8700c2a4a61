/*
 * Turns chat data into list items tagged ask or answer, each holding one ChatSubItem. Stored
 * history yields one entry per non-empty question or answer, a full GPT reply yields one answer
 * with its choice texts joined, and a stream chunk yields one answer that keeps its id.
 */
package com.valmevio.notes.bean

import java.util.ArrayList

data class ChatItemBean(
    var itemType : Int = 0,
    var bean : ChatSubItem? = null
) {
    companion object {
        const val ITEM_TYPE_ASK = 0
        const val ITEM_TYPE_ANSWER = 1
        const val ITEM_TYPE_ABNORMAL = -1

        /**
         * The default type 0 is ITEM_TYPE_ASK; the new sub item gets only text and time, with no
         * id.
         */
        fun gerateItem(itemType: Int = 0, text: String,time : String? = null) : ChatItemBean {
            return ChatItemBean().apply {
                this.itemType = itemType
                this.bean = ChatSubItem(text = text, createTime = time)
            }
        }

        /**
         * A null bean or null items gives an empty list; each item adds its question before its
         * answer, both stamped with that item's createTime.
         */
        fun copyFromChatDetailItemBean(bean: ChatDetailBean?): List<ChatItemBean> {
            val list = ArrayList<ChatItemBean>()
            bean?.apply {
                this@apply.items?.filterNotNull()?.forEach {
                    it.question?.let { q ->
                        if (q.isNotEmpty()) {
                            list.add(gerateItem(itemType = ITEM_TYPE_ASK, text = q, time = it.createTime))
                        }
                    }
                    it.answer?.let { q ->
                        if (q.isNotEmpty()) {
                            list.add(gerateItem(itemType = ITEM_TYPE_ANSWER, text = q, time = it.createTime))
                        }
                    }
                }
            }
            return list
        }

        /**
         * A null bean, or null or empty choices, gives null. Non-empty texts are joined in order,
         * so "Hi", null, " there" give "Hi there". If no text is non-empty, an item with text ""
         * and no createTime still comes back.
         */
        fun copyFromGptAnswerBean(bean: GptAnswerBean?) : ChatItemBean? {
            bean?.apply {
                this@apply.choices?.apply {
                    if (this.isNullOrEmpty()) {
                        return null
                    }
                    return ChatItemBean().apply {
                        itemType = ITEM_TYPE_ANSWER
                        val sub = ChatSubItem()
                        val sb = StringBuilder()
                        bean.choices?.filter {c ->
                            c?.text?.let { q ->
                                if (q.isNotEmpty()) {
                                    return@filter true
                                }
                            }
                            return@filter false
                        }?.forEach {c ->
                            sub.createTime = bean.createTime?.toString()
                            sb.append(c?.text)
                        }
                        sub.text = sb.toString()
                        this.bean = sub
                    }
                }
            }
            return null
        }

        /**
         * Non-null input always gives an answer item copying text, createTime and id, even when
         * the text is null.
         */
        fun copyFromGptAnswerStreamBean(bean: GptAnswerStreamBean?) : ChatItemBean? {
            bean?.apply {
                return ChatItemBean().apply {
                    itemType = ITEM_TYPE_ANSWER
                    val sub = ChatSubItem()
                    sub.text = bean.text
                    sub.createTime = bean.createTime?.toString()
                    sub.id = bean.id
                    this.bean = sub
                }
            }
            return null
        }
    }
}

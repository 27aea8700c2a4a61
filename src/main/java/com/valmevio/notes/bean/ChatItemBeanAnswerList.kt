/*
 * Does the same conversions as ChatItemBean, except that each item keeps a list of ChatSubItem, so
 * one GPT reply holds every non-empty choice as its own entry instead of joined text. History
 * items still carry a one-element list.
 */
package com.valmevio.notes.bean

import java.util.ArrayList

class ChatItemBeanAnswerList(
    var itemType : Int = 0,
    var list : ArrayList<ChatSubItem> = ArrayList()
) {
    companion object {
        const val ITEM_TYPE_ASK = 0
        const val ITEM_TYPE_ANSWER = 1
        const val ITEM_TYPE_ABNORMAL = -1

        /**
         * Starts from the default empty list, so the result holds exactly one sub item.
         */
        fun gerateItem(itemType: Int = 0, text: String,time : String? = null) : ChatItemBeanAnswerList {
            return ChatItemBeanAnswerList().apply {
                this.itemType = itemType
                this.list.add(ChatSubItem(text = text, createTime = time))
            }
        }

        /**
         * A null bean or null items gives an empty list; each item adds its question, then its
         * answer, skipping null or empty ones, each stamped with the item's createTime.
         */
        fun copyFromChatDetailItemBean(bean: ChatDetailBean?): List<ChatItemBeanAnswerList> {
            val list = ArrayList<ChatItemBeanAnswerList>()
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
         * A null bean, or null or empty choices, gives null. Choices "A", "", "B" give two sub
         * items, "A" and "B", each with the reply's createTime; if all texts are empty, an answer
         * item with an empty list is returned.
         */
        fun copyFromGptAnswerBean(bean: GptAnswerBean?): ChatItemBeanAnswerList? {
            bean?.apply {
                this@apply.choices?.apply {
                    if (this.isNullOrEmpty()) {
                        return null
                    }
                    val itemBeanAnswerList = ChatItemBeanAnswerList()
                    itemBeanAnswerList.itemType = ITEM_TYPE_ANSWER
                    bean.choices?.filter {c ->
                        c?.text?.let { q ->
                            if (q.isNotEmpty()) {
                                return@filter true
                            }
                        }
                        return@filter false
                    }?.forEach {c ->
                        val sub = ChatSubItem()
                        sub.createTime = bean.createTime?.toString()
                        sub.text = c?.text
                        itemBeanAnswerList.list.add(sub)
                    }

                    return itemBeanAnswerList
                }
            }
            return null
        }
    }
}

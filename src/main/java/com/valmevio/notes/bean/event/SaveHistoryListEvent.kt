/*
 * Wraps a read-only List of YTChatHistoryBean, and an empty list is accepted.
 */
package com.valmevio.notes.bean.event

import com.valmevio.notes.bean.db.YTChatHistoryBean

class SaveHistoryListEvent(val list: List<YTChatHistoryBean>)

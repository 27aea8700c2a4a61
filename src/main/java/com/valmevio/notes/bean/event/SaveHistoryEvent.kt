/*
 * Wraps exactly one non-null YTChatHistoryBean, which is fixed once the instance is constructed.
 */
package com.valmevio.notes.bean.event

import com.valmevio.notes.bean.db.YTChatHistoryBean

class SaveHistoryEvent(val bean: YTChatHistoryBean)

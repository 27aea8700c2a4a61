/*
 * Closed set of message-screen intents: one paged system-message request and two parameterless
 * singleton requests.
 */
package app.intent

import com.valmevio.notes.base.IUiIntent

sealed class MessageIntent: IUiIntent {

    data class GetSystemMessageList(val pageNo: Int, val pageSize: Int) :
        MessageIntent()

    data object GetMessageCenterList : MessageIntent()

    data object GetPrivateMessageUnread : MessageIntent()
}

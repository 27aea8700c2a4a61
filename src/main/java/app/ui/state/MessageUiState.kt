/*
 * Declares the states for message data: idle, a message-center list, an unread count and a system
 * message list, each printed under a label that differs from its class name.
 */
package app.ui.state

import com.valmevio.notes.base.IUiState
import com.valmevio.notes.bean.MessageCenterBean
import com.valmevio.notes.bean.SystemMessageListBean

sealed class MessageUiState : IUiState {

    data object IdleState : MessageUiState() {
        override fun toString() = "Idle"
    }

    data class MessageListState(val list: List<MessageCenterBean>?) :
        MessageUiState() {
        override fun toString() = "ShowMessageCenterList(list=$list)"
    }

    data class UnreadState(val unread: Int): MessageUiState() {
        override fun toString() = "ShowPrivateMessageUnRead(unread=$unread)"
    }

    /**
     * bean defaults to null, so SystemMessageState() prints as ShowSystemMessageList(bean=null).
     */
    data class SystemMessageState(val bean: SystemMessageListBean? = null): MessageUiState() {
        override fun toString() = "ShowSystemMessageList(bean=$bean)"
    }
}

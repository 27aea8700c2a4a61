/*
 * Main screen UI states, each a subclass of IUiState that carries only the data that its update
 * needs.
 */
package app.ui.state

import com.valmevio.notes.base.IUiState
import com.valmevio.notes.bean.UserBean
import com.valmevio.notes.bean.db.ChatHistoryListBean

sealed class MainState: IUiState {
    data object Idle : MainState()
    data object Loading : MainState()

    data class GoLoginPage(
        var msg: String
    ) : MainState()

    data class ShowUserInfo(
        var user: UserBean? = null
    ) : MainState()
    /**
     * history defaults to null, so this state can be built with only the isRefresh flag.
     */
    data class ShowChatHistory(
        var isRefresh: Boolean,
        var history: ChatHistoryListBean? = null
    ) : MainState()
    /**
     * Holds the list position and the conversation id as fixed values set at construction.
     */
    data class ShowDeleteChat(
        val position: Int,
        val conversationId: Int,
    ) : MainState()
    data object ShowDeleteAccount : MainState()
    /**
     * url is nullable, so whoever handles this state must cope with a missing address.
     */
    data class ShowUploadAvatar(val url: String?) : MainState()
    data class ShowToastMessage(val msg: String) : MainState()
}

/*
 * Declares the closed set of account requests as IUiIntent data classes, each holding just its
 * arguments.
 */
package app.intent

import com.valmevio.notes.base.IUiIntent

sealed class AccountIntent : IUiIntent {
    data class GetUserInfo(val token: String) : AccountIntent()
    /**
     * pageNo alone is var, so the page of a request that is already built can still change.
     */
    data class GetChatHistroy(
        val isRefresh: Boolean,
        val token: String,
        var pageNo: Int,
        val pageSize: Int
    ) : AccountIntent()

    data class DeleteAccount(val token: String) : AccountIntent()
    data class UpdateUserInfo(val username: String, val avatar: String?) : AccountIntent()
    data class DeleteConversation(
        val position: Int,
        val conversationId: Int,
    ) : AccountIntent()

    data class UploadAvatar(val filePath: String) : AccountIntent()
}

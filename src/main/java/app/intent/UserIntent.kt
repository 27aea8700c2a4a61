/*
 * Sealed set of user-account intents, each an IUiIntent, for clearing chats, fetching profile and
 * unread count, copying logs, uploading avatars and unbinding devices.
 */
package app.intent

import com.valmevio.notes.base.IUiIntent

/**
 * Because the class is sealed, a when over its seven cases can be exhaustive without an else
 * branch.
 */
sealed class UserIntent : IUiIntent {
    /** 清空本地聊天记录 */
    data class ClearChatCache(val time: Long) : UserIntent()

    /** 清空聊天记录 */
    data class ClearChatHistory(val token: String, val time: Long) : UserIntent()

    /** 获取用户信息*/
    data class GetUserInfo(val token: String) : UserIntent()

    /** 获取私信未读数量 */
    data object GetPrivateMessageUnread : UserIntent()

    /** 复制日志 */
    data object CopyLog : UserIntent()

    /** 上传头像 */
    data class UploadAvatar(val filePath: String) : UserIntent()

    /** 解绑设备 */
    data class UnbindDevice(val deviceMac: String) : UserIntent()
}

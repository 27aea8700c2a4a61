/*
 * Renames a conversation through the repository. On success it stamps the returned record with the
 * current date and passes it to updateChatHistory; otherwise it emits a Toast2 message.
 */
package app.viewmodel

import app.ui.state.UiState
import com.google.gson.Gson
import com.valmevio.notes.bean.RenameConversationBean
import app.webbridge.AppLog
import app.webbridge.DateUtils

internal suspend fun ChatWebViewModel.renameConversation(
    conversationName: String,
    oldConversationId: Int?
) {
    val bean = repository.renameConversation(
        conversationName,
        oldConversationId
    )
    AppLog.i(tag, "ViewModel-addQuestion:$bean")
    AppLog.i(
        tag,
        "ViewModel-addQuestionresult?.isSuccess():${bean?.isSuccess()},OLD-conversationId:$oldConversationId,newid:${bean?.data?.conversationId}"
    )
    // All three checks matter: bean is nullable, and a successful response may still lack data. A
    // null bean or msg falls back to the fixed message below.
    if (bean != null && bean.isSuccess() && bean.data != null) {
        AppLog.w(tag, "=====renameConversation:${Gson().toJson(bean.data as RenameConversationBean)}")

        bean.data?.updateTime = DateUtils.getCurrentDate()
        updateChatHistory(bean.data!!)
    } else {
        sendShareFlow(
            UiState.Toast2(
                bean?.msg ?: "添加问题失败,请稍后重试"
            )
        )
    }
}

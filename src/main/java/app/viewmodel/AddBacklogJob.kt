package app.viewmodel

import app.ui.state.TodoState
import com.valmevio.notes.bean.LoginInfo
import app.webbridge.AppLog

suspend fun TodoListViewModel.addBacklogJob(
    userId: Int,
    content: String,
    status: Long,
    backlogTime: Long,
    goldCode: Int
) {
    // A missing auth token is sent as an empty string; the request is still made.
    val user_id = LoginInfo.authToken ?: ""
    val result = todoRepository.addBacklog(user_id, userId, content, status, backlogTime, goldCode)
    AppLog.warn(TAG, "getTodoList:$result")
    sendShareFlow(TodoState.SuccessResult(result.isSuccess(true)))
}

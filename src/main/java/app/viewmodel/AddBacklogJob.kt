package app.viewmodel

import app.ui.state.TodoState
import com.valmevio.notes.bean.LoginInfo
import app.webbridge.AppLog

suspend fun TodoListViewModel.addBacklogJob(
    noteBacklogId: Int,
    content: String,
    startTimeInterval: Long,
    endTimeInterval: Long,
    colorType: Int
) {
    // A missing token becomes an empty string, so the request is still sent rather than skipped.
    val token = LoginInfo.authToken ?: ""
    val result = todoRepository.addBacklog(token, noteBacklogId, content, startTimeInterval, endTimeInterval, colorType)
    AppLog.warn(TAG, "getTodoList:$result")
    sendShareFlow(TodoState.SuccessResult(result.isSuccess(true)))
}

/*
 * Fetches a page of backlog items, using an empty token when none is stored, and emits the
 * response data as ShowTodoList.
 */
package app.viewmodel

import app.ui.state.TodoState
import app.webbridge.AppLog
import com.valmevio.notes.bean.LoginInfo

suspend fun todoListCoroutine2(viewModel: TodoListViewModel, pageNo: Int, pageSize: Int) {
    val data = viewModel.todoRepository.getBacklogList(LoginInfo.authToken ?: "", pageNo, pageSize)
    AppLog.warn(viewModel.TAG, "getTodoList:$data")
    viewModel.sendShareFlow(TodoState.ShowTodoList(data.data))
}

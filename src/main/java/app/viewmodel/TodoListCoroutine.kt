/*
 * Loads the home backlog list and emits its data as UiState2.ShowTodoList, whether or not the call
 * succeeded.
 */
package app.viewmodel

import app.ui.state.UiState2
import app.webbridge.AppLog

/**
 * 获取首页待办列表
 */
internal suspend fun HomeViewModel.todoListCoroutine() {
    //获取待办列表
    val resultTodo = notesRepository.getHomeBacklogList()
    AppLog.info(TAG, "getTodoList result:${resultTodo.isSuccess()}")
    sendShareFlow(UiState2.ShowTodoList(resultTodo.data))
}

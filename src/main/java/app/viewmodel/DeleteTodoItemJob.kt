package app.viewmodel

import app.ui.state.TodoState
import com.valmevio.notes.bean.LoginInfo

class DeleteTodoItemJob(private val todoId: Int, private val viewModel: TodoListViewModel) {

    suspend fun run() {
        val jsonData: Map<String, Any> = mutableMapOf(
            "id" to todoId
        )

        // With no login token an empty string is sent, so the delete request still goes out and
        // its result is reported.
        val authToken = LoginInfo.authToken ?: ""

        //这里写网络接口请求逻辑
        val resultBean = viewModel.todoRepository.deleteTodoItem(authToken, todoId)
        viewModel.sendShareFlow(
            TodoState.ShowDeleteTodo(
                resultBean.isSuccess(),
                todoId
            )
        )
    }

}

package app.ui.state

import com.valmevio.notes.base.IUiState
import com.valmevio.notes.bean.TodoGroupListBean
import com.valmevio.notes.bean.TodoListV2Bean

sealed class TodoState: IUiState {
    data object Idle : TodoState()
    data object Loading : TodoState()

    data class ShowDeleteTodo(
        val isSuccess: Boolean,
        val id: Int
    ) : TodoState()

    /**
     * A plain class rather than a data class, so two instances compare equal only if they are the
     * same object.
     */
    class SuccessResult(
        val isSuccess: Boolean,
    ) : TodoState()

    /**
     * listBean is nullable here and in ShowTodoListV2.
     */
    data class ShowTodoList(
        val listBean: TodoGroupListBean?
    ) : TodoState()

    data class ShowTodoListV2(
        val listBean: TodoListV2Bean?
    ) : TodoState()
}

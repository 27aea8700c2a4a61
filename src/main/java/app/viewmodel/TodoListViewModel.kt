package app.viewmodel

import app.intent.TodoIntent
import app.repository.TodoListRepository
import app.ui.state.TodoState
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.valmevio.notes.base.BaseViewModel
import com.valmevio.notes.base.IUiIntent
import com.valmevio.notes.base.IUiState
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.TodoListV2Bean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.webbridge.AppLog

class TodoListViewModel : BaseViewModel() {

    /**
     * Used directly by the V2 list request below.
     */
    val todoRepository = TodoListRepository()

    /**
     * Starting state before any intent arrives.
     */
    override fun initUiState(): IUiState = TodoState.Idle

    /**
     * Intents not matched below are ignored, since this when has no else branch.
     */
    override fun handleUiIntent(intent: IUiIntent) {
        when (intent) {
            is TodoIntent.DeleteTodoItem -> {
                val id = intent.id
                _uiStateFlow.value = TodoState.Loading
                AppLog.w(TAG, "deleteTodoItem")
                viewModelScope.launch(Dispatchers.IO) {
                    // Inside launch, this refers to the coroutine scope, so the qualified
                    // reference is needed to hand the job the view model itself.
                    DeleteTodoItemJob(id, this@TodoListViewModel).run()
                }
            }

            is TodoIntent.GetTodoList -> {
                val page = intent.page
                val pageSize = intent.pageSize
                _uiStateFlow.value = TodoState.Loading
                AppLog.w(TAG, "getTodoList")
                viewModelScope.launch(Dispatchers.IO) {
                  // Paging values are forwarded unchanged to the list coroutine.
                  todoListCoroutine2(this@TodoListViewModel,page,pageSize)
                }
            }

            is TodoIntent.GetTodoListV2 -> {
                val page = intent.page
                val pageSize = intent.pageSize
                val status = intent.status
                _uiStateFlow.value = TodoState.Loading
                AppLog.w(TAG, "getTodoList")

                viewModelScope.launch(Dispatchers.IO) {
                    // A missing auth token is sent as an empty string rather than stopping the
                    // request.
                    val response =
                        todoRepository.getBacklogListV2(LoginInfo.getAuthToken() ?: "", page, pageSize, status)
                    // Serialises the whole response only for logging.
                    AppLog.w(TAG, "getTodoList:${Gson().toJson(response)}")
                    sendShareFlow(TodoState.ShowTodoListV2(response.data))
                }
            }
            is TodoIntent.AddBacklog -> {
                val token:String = intent.token
                val noteBacklogId:Int = intent.noteBacklogId
                val content:String = intent.content
                val startTimeInterval :Long = intent.startTimeInterval
                val endTimeInterval :Long = intent.endTimeInterval
                val colorType :Int = intent.colorType
                // Only the item fields are passed to addBacklogJob.
                viewModelScope.launch(Dispatchers.IO) {
                    addBacklogJob(noteBacklogId, content, startTimeInterval, endTimeInterval, colorType)
                }
            }

        }
    }


}

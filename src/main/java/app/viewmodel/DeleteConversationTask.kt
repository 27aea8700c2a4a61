/*
 * Deletes a conversation by id and logs the whole result as JSON; on success it emits
 * ShowDeleteChat with the list position and id, otherwise a toast.
 */
package app.viewmodel

import app.ui.state.MainState
import com.google.gson.Gson
import app.webbridge.AppLog

suspend fun UserInfoViewModel.deleteConversation(id: Int,position:Int) {
    val result = repository.deleteConversation(id)
    AppLog.info("ZT5","ViewModel-deleteConversation:${Gson().toJson(result)}")
    if(result.isSuccess()){
        _uiStateFlow.value = MainState.ShowDeleteChat(position,id)
    }else{
        _uiStateFlow.value = MainState.ShowToastMessage(
            result.msg ?: "删除失败,请稍后重试"
        )
    }
}

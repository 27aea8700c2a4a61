/*
 * Fetches the dictionary list with the token and always emits ShowDictList, dropping null items
 * and using an empty list when any level is null.
 */
package app.viewmodel

import app.ui.state.DictState
import app.webbridge.AppLog

/**
 * 获取字典列表扩展函数
 * @param token 登录凭证
 */
suspend fun DictViewModel.dictListCoroutine(token:String){
    val result = repository.getDictList(token)
    AppLog.warn(TAG,"getDictList:$result")
    AppLog.warn(TAG,"code:${result?.code},code2:40001,result:${result?.code != "40001"}")
    sendShareFlow(DictState.ShowDictList(result?.data?.items?.filterNotNull() ?: emptyList()))
}

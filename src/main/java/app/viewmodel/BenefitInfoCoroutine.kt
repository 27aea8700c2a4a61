/*
 * Fetches benefit information for a token, logs the reply, and sends exactly one
 * UiState.ShowBenefitInfo to the chat view model's shared flow. That state is either a failure
 * with an error message or a success with the bean.
 */
package app.viewmodel

import app.ui.state.UiState
import app.webbridge.AppLog
import com.valmevio.notes.bean.BenefitInfoBean
import kotlinx.coroutines.coroutineScope

class BenefitInfoCoroutine(
    private val viewModel: ChatWebViewModel,
    private val token: String,
    private val fileKeyList: List<String>,
    private val text: String
) {
    suspend fun run() = coroutineScope {
        val resultInfoBean = viewModel.repository.getBenefitInfo(token)
        AppLog.info(
            viewModel.tag,
            "ViewModel-getBenefitInfo:$resultInfoBean"
        )
        // A null reply, a non-success reply, or a success without data all take the failure path,
        // so the cast below runs only when data was non-null here.
        if (resultInfoBean == null || !resultInfoBean.isSuccess() || resultInfoBean.data == null) {
            // The reply's own message is preferred; the fixed fallback text is used only when the
            // reply is null or has no msg.
            val errorMsg = resultInfoBean?.msg ?: "服务异常,请稍后重试"
            viewModel.sendShareFlow(
                UiState.ShowBenefitInfo(
                    isSuccess = false,
                    bean = null,
                    errorMsg = errorMsg,
                    fileKeyList = fileKeyList,
                    text = text
                )
            )
        } else {
            // fileKeyList and text are passed back unchanged in both states, tying each
            // response to the call that made it.
            viewModel.sendShareFlow(
                UiState.ShowBenefitInfo(
                    isSuccess = true,
                    bean = resultInfoBean.data as BenefitInfoBean,
                    errorMsg = "",
                    fileKeyList = fileKeyList,
                    text = text
                )
            )
        }
    }
}

package app.viewmodel

import app.ui.state.UiState
import app.webbridge.AppLog
import com.valmevio.notes.bean.BenefitInfoBean
import kotlinx.coroutines.coroutineScope

class BenefitInfoCoroutine(
    private val viewModel: ChatWebViewModel,
    private val resultId: String,
    private val keywordList: List<String>,
    private val requestId: String
) {
    suspend fun run() = coroutineScope {
        val resultInfoBean = viewModel.repository.getBenefitInfo(resultId)
        AppLog.info(
            viewModel.tag,
            "ViewModel-getBenefitInfo:$resultInfoBean"
        )
        // A null result, a failed status and null data all produce the same hidden state. The
        // server message is used when present, else a fixed fallback.
        if (resultInfoBean == null || !resultInfoBean.isSuccess() || resultInfoBean.data as BenefitInfoBean? == null) {
            val errorMsg = resultInfoBean?.msg ?: "服务异常,请稍后重试"
            viewModel.sendShareFlow(
                UiState.ShowBenefitInfo(
                    isSuccess = false,
                    bean = null,
                    errorMsg = errorMsg,
                    fileKeyList = keywordList,
                    text = requestId
                )
            )
        } else {
            // keywordList and requestId are passed back unchanged in both states, tying each
            // response to the call that made it.
            viewModel.sendShareFlow(
                UiState.ShowBenefitInfo(
                    isSuccess = true,
                    bean = resultInfoBean.data as BenefitInfoBean,
                    errorMsg = "",
                    fileKeyList = keywordList,
                    text = requestId
                )
            )
        }
    }
}

/*
 * Sends an up or down vote for a question through the repository and reports either ShowUpOrDown
 * or a toast message.
 */
package app.viewmodel

import app.ui.state.UiState
import app.webbridge.AppLog
import com.valmevio.notes.bean.ResultInfoBean

class UpOrDownJob(
    private val isUp: Boolean,
    private val viewModel: ChatWebViewModel,
    private val questionId: String
) {

    suspend fun run() {
        val type = if (isUp) "up" else "down"
        val resultBean = viewModel.repository.upOrDown(questionId, type)
        AppLog.info(viewModel.tag, "ViewModel-addQuestion:" + resultBean)
        AppLog.info(viewModel.tag, "ViewModel-upOrDown?.isSuccess():" + resultBean?.isSuccess()+",OLD-questionId:"+questionId)

        // A null result counts as a failure, as does any result whose isSuccess is false.
        if (resultBean?.isSuccess() == true) {

            viewModel.sendShareFlow(
                UiState.ShowUpOrDown
            )
        } else {
            var msg = resultBean?.msg
            // A missing or empty server message is replaced with fixed fallback text, so the toast
            // is never blank.
            if (msg == null || msg.length <= 0) {
                msg = "服务异常,请稍后重试"
            }
            viewModel.sendShareFlow(
                UiState.Toast2(msg)
            )
        }
    }

}

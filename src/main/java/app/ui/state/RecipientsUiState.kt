/*
 * Defines the recipients screen's UI states: idle, loading, loaded recipient info, and save or
 * device-binding results with a success flag and optional message.
 */
package app.ui.state

import com.valmevio.notes.base.IUiState
import com.valmevio.notes.bean.notes.RecipientsInfoBean

/**
 * Being sealed, a when over these states can be exhaustive without an else branch.
 */
sealed class RecipientsUiState : IUiState {

    /**
     * 未开始
     */
    data object Idle : RecipientsUiState()

    /**
     * loading
     */
    data object Loading : RecipientsUiState()

    /**
     * 收件人信息
     */
    data class RecipientsInfo(val bean: RecipientsInfoBean?) : RecipientsUiState()

    /**
     * 保存收件人信息结果
     */
    data class SaveRecipientsResult(val isSuccess: Boolean, val msg: String?) : RecipientsUiState()

    /**
     * 绑定设备结果
     */
    data class BindDeviceResult(val isSuccess: Boolean, val msg: String?) : RecipientsUiState()

}

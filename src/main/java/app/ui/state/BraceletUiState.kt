/*
 * Closed set of UI states for bracelet screens; the object states mark idle and loading, while the
 * data-class states carry loaded data or the outcome of a config, unbind or save request.
 */
package app.ui.state

import com.valmevio.notes.base.IUiState
import com.valmevio.notes.bean.notes.BraceletAndUserInfoBean
import com.valmevio.notes.bean.notes.BraceletConfigBean
import com.valmevio.notes.bean.notes.BraceletUserInfoBean

sealed class BraceletUiState : IUiState {
    /**
     * 默认状态
     */
    data object BraceletIdle : BraceletUiState() {
        /**
         * Overrides the data object default toString, so logs show the short label Idle.
         */
        override fun toString(): String = "Idle"
    }

    /**
     * info is nullable, so this state can be emitted even when no bean was loaded.
     */
    data class ShowDeviceAndUserInfo(
        val info: BraceletAndUserInfoBean?
    ) : BraceletUiState()

    data object BraceletLoading : BraceletUiState() {
        override fun toString(): String = "Loading"
    }

    data class ShowBraceletConfig(
        val config: BraceletConfigBean
    ) : BraceletUiState()

    data class ShowSetConfigResult(
        val configType: String,
        val isSuccess: Boolean,
        val message: String,
    ) : BraceletUiState()

    data class ShowUnbindDeviceResult(
        val isSuccess: Boolean,
        val msg: String?
    ) : BraceletUiState()

    data class ShowToast(val message: String) : BraceletUiState()

    data class ShowSaveDeviceAndUserInfoResult(
        val isSuccess: Boolean,
        val msg: String?,
        val userInfo: BraceletUserInfoBean
    ) : BraceletUiState()
}

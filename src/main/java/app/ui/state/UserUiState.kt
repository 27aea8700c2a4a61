/*
 * Lists the states for user operations: idle and loading, errors, user-info results, code success
 * or failure, toasts and a plain success, each with a fixed toString label.
 */
package app.ui.state

import com.valmevio.notes.base.IUiState

/**
 * Being sealed, a when over UserUiState can match all eight subclasses without an else branch.
 */
sealed class UserUiState : IUiState {

    data object IdleState : UserUiState() {
        override fun toString() = "Idle"
    }

    data object LoadingState : UserUiState() {
        override fun toString() = "Loading"
    }

    data class ErrorState(val message: String) : UserUiState() {
        override fun toString() = "Error(message=$message)"
    }

    /**
     * Unlike the other data classes here, both properties are var, so equality follows their
     * current values.
     */
    data class UserInfoState(var isSuccess: Boolean, var msg: String) : UserUiState() {
        override fun toString() = "ShowUserInfo(isSuccess=$isSuccess, msg=$msg)"
    }
    data class CodeState(val code: String) : UserUiState() {
        override fun toString() = "GetCode(code=$code)"
    }

    data class CodeFailState(val msg: String) : UserUiState() {
        override fun toString() = "GetCodeFail(msg=$msg)"
    }

    data class ToastState(val msg: String) : UserUiState() {
        override fun toString() = "Toast(msg=$msg)"
    }    data object SuccessState : UserUiState() {
        override fun toString() = "Success"
    }
}

/*
 * Lists the authentication requests a screen can send as a sealed set of data classes, letting a
 * handler cover every case exhaustively.
 */
package app.intent

import com.valmevio.notes.base.IUiIntent

/**
 * Auth Intent.
 */
sealed class AuthIntent : IUiIntent {
    data class Login(
        val username: String,
        val password: String
    ) : AuthIntent()

    data class WxLogin(
        val wxCode: String
    ) : AuthIntent()

    data class SendCode(
        val phone: String
    ) : AuthIntent()

    data class GetUserInfo(
        val token: String
    ) : AuthIntent()
}

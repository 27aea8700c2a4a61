/*
 * Sealed IUiIntent with two cases, one holding a device id and one a token.
 */
package app.intent

import com.valmevio.notes.base.IUiIntent

sealed class LoginIntent : IUiIntent {
    data class DeviceLogin(val deviceId: String) : LoginIntent()
    data class GetUserInfoByToken(val token: String) : LoginIntent()
}

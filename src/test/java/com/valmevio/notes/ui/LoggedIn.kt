package com.valmevio.notes.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.webbridge.PrefKeys
import backend.BackendServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.UserBean
import com.valmevio.notes.util.MMKVUtil
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.HttpURLConnection
import java.net.URL

/**
 * The tests' logged-in user: a backend stand-in with one user whose login is cached as the app
 * keeps it after a code login.
 */
class LoggedIn(val phone: String = "13800000001") {
    val server: BackendServer = BackendServer.start()
    val user = UserBean(phone = phone, uid = phone, session_id = server.addUser(phone))

    init {
        System.setProperty("notes.backend", server.url())
        // The device is online: its active network reaches the internet.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        MMKVUtil.put("APP_PRIVACY_AGREEMENT", true)
        MMKVUtil.put(PrefKeys.userInfoKey, user)
        LoginInfo.userInfo = user
    }

    /** What the backend answers on account/getUserInfo for this user's token. */
    fun backendUser(token: String? = user.session_id): JsonObject {
        val connection = URL(server.url() + "/api/v1/account/getUserInfo").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
    }

    fun close() {
        LoginInfo.clear()
        System.clearProperty("notes.backend")
        server.stop()
    }
}

/** Runs the main looper until the condition holds, failing after the timeout. */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.nanoTime() + timeoutMs * 1_000_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.nanoTime() > end) fail("condition not met in ${timeoutMs}ms")
        Thread.sleep(5)
    }
}

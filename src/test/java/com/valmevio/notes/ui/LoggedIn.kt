package com.valmevio.notes.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.webbridge.PrefKeys
import backend.BackendServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.UserBean
import com.valmevio.notes.util.MMKVUtil
import host.BackendRule
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * The tests' logged-in user on the host's backend: one user of the stand-in whose login is cached
 * as the app keeps it after a code login. Use as a JUnit @Rule after a BackendRule.
 */
class LoggedIn(private val backend: BackendRule, val phone: String = "13800000001") : ExternalResource() {
    val server: BackendServer get() = backend.server
    lateinit var user: UserBean

    override fun before() {
        user = UserBean(phone = phone, uid = server.uidOf(phone), session_id = server.addUser(phone))
        MMKVUtil.put("APP_PRIVACY_AGREEMENT", true)
        MMKVUtil.put(PrefKeys.userInfoKey, user)
        LoginInfo.userInfo = user
    }

    override fun after() {
        LoginInfo.clear()
    }

    /** What the backend answers on account/getUserInfo for a token, this user's by default. */
    fun backendUser(token: String? = user.session_id): JsonObject {
        val connection = URL(server.url() + "/api/v1/account/getUserInfo").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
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

/** The texts a view shows, its own or its children's in order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

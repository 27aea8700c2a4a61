package com.valmevio.notes.ui

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import app.db.DatabaseHelper
import app.webbridge.H5ChatBridge
import app.webbridge.PrefKeys
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.UserBean
import com.valmevio.notes.util.MMKVUtil
import host.BackendRule
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class ChatWebActivityTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var token: String

    @Before
    fun signIn() {
        token = server.addUser("13900000000")
        val user = UserBean(phone = "13900000000", uid = "u-chat", session_id = token)
        MMKVUtil.put(PrefKeys.userInfoKey, user)
        LoginInfo.userInfo = user
    }

    private fun open(intent: Intent = Intent(app, ChatWebActivity::class.java)): ActivityController<ChatWebActivity> =
        Robolectric.buildActivity(ChatWebActivity::class.java, intent).setup()

    /** Runs the main looper until the condition holds; the screen's requests run on IO threads. */
    private fun until(what: String, condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun api(method: String, path: String, body: String? = null): JsonObject {
        val request = Request.Builder().url(server.url() + "/api/v1/" + path)
            .header("Authorization", "Bearer $token")
            .method(method, body?.toRequestBody("application/json".toMediaType()))
            .build()
        OkHttpClient().newCall(request).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject
        }
    }

    private fun web(chat: ChatWebActivity) = shadowOf(chat.webView)
    private fun bridge(chat: ChatWebActivity) = web(chat).getJavascriptInterface("webkit") as H5ChatBridge

    /** Types a question into the input and taps send, as the user does (past the send button's double-tap guard). */
    private fun ask(chat: ChatWebActivity, question: String) {
        Thread.sleep(510)
        chat.emotionMainFragment.binding.etInput.setText(question)
        chat.emotionMainFragment.binding.ivTalk.performClick()
    }

    private fun conversationIdIn(url: String?) = Regex("#/(\\d+)\\?").find(url ?: "")?.groupValues?.get(1)?.toInt()

    @Test
    fun askingAQuestionOpensItsConversationWithTheAnswerAndAsksAgainOnThePage() {
        val chat = open().get()
        ask(chat, "明天适合去爬山吗？")

        until("the conversation page") { conversationIdIn(web(chat).lastLoadedUrl) != null }
        val id = conversationIdIn(web(chat).lastLoadedUrl)!!
        assertTrue(web(chat).lastLoadedUrl!!.contains("token=$token"))
        assertTrue(web(chat).lastLoadedUrl!!.contains("&api=${server.url()}/api/v1/"))
        val items = api("GET", "conversation/question/list?page=1&size=10&conversationId=$id")
            .getAsJsonObject("data").getAsJsonArray("items")
        assertEquals("明天适合去爬山吗？", items[0].asJsonObject["question"].asString)
        assertTrue(items[0].asJsonObject["answer"].asString.contains("「明天适合去爬山吗？」"))

        // The page reports the answer streaming; a second question goes to the open page.
        bridge(chat).sendAction("""{"action":"startAnswer","params":{}}""")
        until("the request flag") { chat.emotionMainFragment.isRequesting }
        bridge(chat).sendAction("""{"action":"answerEnd","params":{}}""")
        until("the answer end") { !chat.emotionMainFragment.isRequesting }
        ask(chat, "那后天呢？")
        until("onAsk on the page") { web(chat).lastEvaluatedJavascript?.contains("onAsk") == true }
        assertTrue(web(chat).lastEvaluatedJavascript!!.startsWith("window.getAction('"))
        assertTrue(web(chat).lastEvaluatedJavascript!!.contains("\"question\":\"那后天呢？\""))
    }

    @Test
    fun sendWhileAnsweringStopsTheAnswerInsteadOfAsking() {
        val chat = open(Intent(app, ChatWebActivity::class.java).putExtra(ChatWebActivity.KEY_CONVERSATION_ID, 77)).get()
        bridge(chat).sendAction("""{"action":"startAnswer","params":{}}""")
        until("the request flag") { chat.emotionMainFragment.isRequesting }

        ask(chat, "还有别的吗")
        until("stopAnswer on the page") { web(chat).lastEvaluatedJavascript?.contains("stopAnswer") == true }
        assertFalse(chat.emotionMainFragment.isRequesting)
    }
}

/*
 * Drives ChatWebActivity against a local backend. Questions are typed into the emotion input
 * fragment. The page is played by calling the H5ChatBridge registered as the webkit interface.
 * Results are read from the shadow WebView's last loaded URL and evaluated script, from started
 * intents, and from the backend's REST API through a plain OkHttp client. The screen's requests
 * run on IO threads, so checks wait with until, which idles the main looper between tries. Tests
 * cover asking, stopping, saving, reporting, file upload, text selection, the drawer, deep
 * thinking, links and model choice.
 */
package com.valmevio.notes.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapter.VoiceZimuAdapter
import app.db.NotesDatabaseHelper
import backend.Chat
import com.valmevio.notes.R
import com.valmevio.notes.ui.wudong.FeedbackActivity
import com.valmevio.notes.ui.wudong.SelectTextActivity
import com.valmevio.notes.web.WebActivity
import com.valmevio.notes.weiget.dialog.SaveNoteDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import app.db.DatabaseHelper
import app.notes.config.ModelManager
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
        // The backend's own uid: the screen refreshes the user from account/getUserInfo while it runs.
        val user = UserBean(phone = "13900000000", uid = server.uidOf("13900000000"), session_id = token)
        MMKVUtil.put(PrefKeys.userInfoKey, user)
        LoginInfo.userInfo = user
    }

    /**
     * setup() takes the activity through create, start and resume, so the controller holds a
     * visible screen.
     */
    private fun open(intent: Intent = Intent(app, ChatWebActivity::class.java)): ActivityController<ChatWebActivity> =
        Robolectric.buildActivity(ChatWebActivity::class.java, intent).setup()

    /** Runs the main looper until the condition holds; the screen's requests run on IO threads. */
    private fun until(what: String, condition: () -> Boolean) {
        // 200 rounds of 25 ms give each condition about five seconds.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Calls the backend's /api/v1/ path directly with the user's bearer token and parses the JSON
     * reply. The body stays null for GET.
     */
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
    /**
     * Calling sendAction on this bridge is how the tests act as the page.
     */
    private fun bridge(chat: ChatWebActivity) = web(chat).getJavascriptInterface("webkit") as H5ChatBridge

    /** Types a question into the input and taps send, as the user does (past the send button's double-tap guard). */
    private fun ask(chat: ChatWebActivity, question: String) {
        // Sleeping first means two asks in a row are never closer than 510 ms.
        Thread.sleep(510)
        chat.emotionMainFragment.binding.etInput.setText(question)
        chat.emotionMainFragment.binding.ivTalk.performClick()
    }

    /**
     * Takes the digits between #/ and ? in the page URL, so #/42?token=abc gives 42. It returns
     * null until a conversation page has loaded.
     */
    private fun conversationIdIn(url: String?) = Regex("#/(\\d+)\\?").find(url ?: "")?.groupValues?.get(1)?.toInt()

    @Test
    fun askingAQuestionOpensItsConversationWithTheAnswerAndAsksAgainOnThePage() {
        val chat = open().get()
        ask(chat, "明天适合去爬山吗？")

        // The conversation page URL must carry the user's token and the backend's API base.
        until("the conversation page") { conversationIdIn(web(chat).lastLoadedUrl) != null }
        val id = conversationIdIn(web(chat).lastLoadedUrl)!!
        assertTrue(web(chat).lastLoadedUrl!!.contains("token=$token"))
        assertTrue(web(chat).lastLoadedUrl!!.contains("&api=${server.url()}/api/v1/"))
        // The backend's first item for the conversation must hold the question and an answer that
        // quotes it in 「」.
        val items = api("GET", "conversation/question/list?page=1&size=10&conversationId=$id")
            .getAsJsonObject("data").getAsJsonArray("items")
        assertEquals("明天适合去爬山吗？", items[0].asJsonObject["question"].asString)
        assertTrue(items[0].asJsonObject["answer"].asString.contains("「明天适合去爬山吗？」"))

        // The page reports the answer streaming; a second question goes to the open page.
        bridge(chat).sendAction("""{"action":"startAnswer","params":{}}""")
        // startAnswer sets the fragment's isRequesting and answerEnd clears it. Only after that
        // does a new question go to the page.
        until("the request flag") { chat.emotionMainFragment.isRequesting }
        bridge(chat).sendAction("""{"action":"answerEnd","params":{}}""")
        until("the answer end") { !chat.emotionMainFragment.isRequesting }
        ask(chat, "那后天呢？")
        // With a conversation page already open, the second question must be passed to
        // window.getAction as an onAsk action carrying its text, not loaded as a new URL.
        until("onAsk on the page") { web(chat).lastEvaluatedJavascript?.contains("onAsk") == true }
        assertTrue(web(chat).lastEvaluatedJavascript!!.startsWith("window.getAction('"))
        assertTrue(web(chat).lastEvaluatedJavascript!!.contains("\"question\":\"那后天呢？\""))
    }

    @Test
    fun sendWhileAnsweringStopsTheAnswerInsteadOfAsking() {
        // Opens straight into conversation 77, so no first question is needed before the answer
        // starts.
        val chat = open(Intent(app, ChatWebActivity::class.java).putExtra(ChatWebActivity.KEY_CONVERSATION_ID, 77)).get()
        bridge(chat).sendAction("""{"action":"startAnswer","params":{}}""")
        until("the request flag") { chat.emotionMainFragment.isRequesting }

        // Sending while an answer streams must evaluate stopAnswer on the page and clear the
        // request flag.
        ask(chat, "还有别的吗")
        until("stopAnswer on the page") { web(chat).lastEvaluatedJavascript?.contains("stopAnswer") == true }
        assertFalse(chat.emotionMainFragment.isRequesting)
    }

    /** The rows of the popup menu the last action opened, laid out as on screen. */
    private fun popupRows(): List<View> {
        // The popup content is measured and laid out by hand within 1000 by 2000 pixels. This
        // makes the RecyclerView bind its rows, so findViewHolderForAdapterPosition finds each
        // one.
        val content = shadowOf(app).latestPopupWindow.contentView
        content.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        content.layout(0, 0, content.measuredWidth, content.measuredHeight)
        // Popups on this screen use either recyclerView or recycler_view as the list id.
        val list = content.findViewById<RecyclerView>(R.id.recyclerView) ?: content.findViewById(R.id.recycler_view)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** Asks a first question and returns the answer item the page shows, as the page reports it. */
    private fun firstAnswer(chat: ChatWebActivity, question: String): String {
        ask(chat, question)
        until("the conversation page") { conversationIdIn(web(chat).lastLoadedUrl) != null }
        val id = conversationIdIn(web(chat).lastLoadedUrl)!!
        val item = api("GET", "conversation/question/list?page=1&size=10&conversationId=$id")
            .getAsJsonObject("data").getAsJsonArray("items")[0].asJsonObject
        // Adds itemId, a copy of id, because the tests pass this JSON as the params of saveNote,
        // report and selectStart.
        item.addProperty("itemId", item["id"].asInt)
        return item.toString()
    }

    @Test
    fun anAnswerSavedAsANoteIsAddedOnTheBackendAndTheDialogOpensIt() {
        val chat = open().get()
        val item = firstAnswer(chat, "明天适合去爬山吗？")

        bridge(chat).sendAction("""{"action":"saveNote","params":$item}""")
        until("the note on the backend") {
            // Polls until exactly one note exists. Its title must be the question without the
            // trailing question mark.
            api("GET", "note/list?noteType=0&page=1&pageSize=20").getAsJsonObject("data").getAsJsonArray("items").size() == 1
        }
        val note = api("GET", "note/list?noteType=0&page=1&pageSize=20").getAsJsonObject("data").getAsJsonArray("items")[0].asJsonObject
        assertEquals("明天适合去爬山吗", note["title"].asString)
        until("the saved-note dialog") { ShadowDialog.getLatestDialog() is SaveNoteDialog }

        // Agreeing in the dialog opens the note detail screen with the local note's uuid. The
        // local database must then tie that uuid to the backend's noteId.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree).performClick()
        val opened = shadowOf(chat).nextStartedActivity
        assertEquals(NoteDetailPreloadV2Activity::class.java.name, opened.component!!.className)
        val uuid = opened.getStringExtra(NoteDetailPreloadV2Activity.KEY_ID)!!
        until("the local note knows its backend id") { NotesDatabaseHelper.queryNoteIdByUuid(uuid) == note["noteId"].asInt }
    }

    @Test
    fun aReportWithATextIsStoredByTheBackend() {
        val chat = open().get()
        val item = firstAnswer(chat, "今天吃什么")
        val itemId = JsonParser.parseString(item).asJsonObject["itemId"].asInt

        bridge(chat).sendAction("""{"action":"report","params":{"itemId":$itemId}}""")
        // The report action starts FeedbackActivity. It is built from the started intent so it
        // receives the item's extras.
        val report = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        report.findViewById<TextView>(R.id.et_content).text = "回答不准确"
        report.findViewById<View>(R.id.btnConfirm).performClick()

        until("the report on the backend") { Chat.feedbackOf(server, token).isNotEmpty() }
        val stored = JsonParser.parseString(Chat.feedbackOf(server, token)[0]).asJsonObject
        // The backend must keep the item id as a string questionId, together with the typed text.
        assertEquals(itemId.toString(), stored["questionId"].asString)
        assertEquals("回答不准确", stored["content"].asString)
        until("the thanks") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.thank_you_for_report) }
        assertTrue(report.isFinishing)
    }

    @Test
    fun aPickedPdfIsParsedAndGoesOutWithTheFirstQuestion() {
        val pdf = File(app.cacheDir, "plan.pdf")
        // A minimal PDF with one text run, so the parsed content can be recognised in the answer.
        pdf.writeText("%PDF-1.4\nBT /F1 12 Tf (Trip plan: hike on Saturday) Tj ET\n%%EOF\n")
        val chat = open().get()
        val input = chat.emotionMainFragment
        // The upload button opens a popup whose first row starts an ACTION_GET_CONTENT pick.
        input.binding.tvUpload.performClick()
        popupRows()[0].performClick() // 文件
        val pick = shadowOf(chat).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Answers the pick with the PDF's file URI.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        val files = input.binding.rvFile.adapter as VoiceZimuAdapter
        // Waits until the adapter holds a file and reports every file parsed. Exactly one file key
        // is expected.
        until("the file uploaded and parsed") { files.isHaveFile() && files.isAllPraseComplete() }
        val fileKey = files.getFilekeyList().single()

        ask(chat, "这个计划怎么样？")
        until("the conversation page") { conversationIdIn(web(chat).lastLoadedUrl) != null }
        val id = conversationIdIn(web(chat).lastLoadedUrl)!!
        val items = api("GET", "conversation/question/list?page=1&size=10&conversationId=$id")
            .getAsJsonObject("data").getAsJsonArray("items")
        // The files go first, as the conversation's file item (their keys), then the question.
        assertEquals(fileKey, items[0].asJsonObject["question"].asString)
        assertTrue(items[0].asJsonObject["answer"].asString.contains("Trip plan"))
        assertEquals("这个计划怎么样？", items[1].asJsonObject["question"].asString)
    }

    @Test
    fun aLongPressOnAnAnswerOffersCopyAndSelectAndSelectOpensTheText() {
        val chat = open().get()
        val item = JsonParser.parseString(firstAnswer(chat, "讲个笑话")).asJsonObject
        bridge(chat).sendAction("""{"action":"selectStart","params":$item}""")

        // The screen's web view (AgentWeb's, put into the layout's ll_web) holds the long-click
        // listener; Robolectric's WebView drops long clicks, so the press goes to it directly.
        assertTrue(chat.webView.isShown && chat.webView.parent.parent === chat.binding.llWeb)
        shadowOf(chat.webView).onLongClickListener.onLongClick(chat.webView)
        val rows = popupRows()
        // The long-press menu must list copy, then select text. Choosing select must start
        // SelectTextActivity with the answer's text.
        assertEquals(app.getString(R.string.menu_copy), texts(rows[0]).first())
        assertEquals(app.getString(R.string.menu_select_text), texts(rows[1]).first())
        rows[1].performClick()
        val select = shadowOf(chat).nextStartedActivity
        assertEquals(SelectTextActivity::class.java.name, select.component!!.className)
        assertEquals(item["answer"].asString, select.getStringExtra(SelectTextActivity.KEY_TEXT))
    }

    /** The texts of the rows the drawer's list has laid out. */
    private fun drawerRows(chat: ChatWebActivity): List<android.widget.TextView> {
        // Only rows the RecyclerView has laid out are seen, and rows without tv_content are
        // skipped.
        val list = chat.binding.lmvMenu.binding.navRvHistory
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById(com.valmevio.notes.R.id.tv_content) }
    }

    private fun drawerRow(chat: ChatWebActivity, text: String) = drawerRows(chat).firstOrNull { it.text.toString() == text }

    /** The row itself, which takes the finger's tap and long press. */
    private fun rowOf(chat: ChatWebActivity, text: String) =
        generateSequence(drawerRow(chat, text) as android.view.View?) { it.parent as? android.view.View }.first { it.hasOnClickListeners() }

    /** Long-presses the row and picks the menu's entry (1 rename, 2 delete). */
    private fun menuOn(chat: ChatWebActivity, text: String, entry: Int) {
        // entry is passed to findItem as the menu item id, 1 or 2.
        rowOf(chat, text).performLongClick()
        val menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        // The choice is delivered straight to the popup menu's item click listener.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(entry))
    }

    /**
     * Conversation titles, in the order the backend lists them.
     */
    private fun titles() = api("GET", "conversation/list?page=1&size=10").getAsJsonObject("data").getAsJsonArray("items")
        .map { it.asJsonObject["question"].asString }

    @Test
    fun theDrawerListsTheConversationsAndOneOpensIsRenamedAndDeleted() {
        // Two conversations are created on the backend before the screen opens, so the drawer has
        // to fetch them.
        api("POST", "conversation/question", """{"question":"周末去哪玩"}""")
        val second = api("POST", "conversation/question", """{"question":"推荐一本书"}""")
        val chat = open().get()
        // ivMore opens the drawer, whose list then loads the conversations.
        chat.binding.ivMore.performClick()
        until("the conversations in the drawer") { drawerRow(chat, "周末去哪玩") != null && drawerRow(chat, "推荐一本书") != null }

        // A tap must start a ChatWebActivity carrying that conversation's id.
        rowOf(chat, "推荐一本书").performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(second.getAsJsonObject("data")["conversationId"].asInt, opened.getIntExtra(ChatWebActivity.KEY_CONVERSATION_ID, 0))

        menuOn(chat, "推荐一本书", 1)
        val rename = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        rename.findViewById<android.widget.EditText>(com.valmevio.notes.R.id.et_content).setText("读书计划")
        // The rename must reach the backend, where the renamed conversation is expected first in
        // the list.
        rename.findViewById<android.view.View>(com.valmevio.notes.R.id.btn_agree).performClick()
        until("the new name") { drawerRow(chat, "读书计划") != null }
        assertEquals(listOf("读书计划", "周末去哪玩"), titles())

        menuOn(chat, "周末去哪玩", 2)
        // Deleting must remove the row from the drawer and the conversation from the backend.
        until("the row to leave") { drawerRow(chat, "周末去哪玩") == null }
        assertEquals(listOf("读书计划"), titles())
    }

    @Test
    fun theDeepThinkingScreenShowsTheStepsThePageSent() {
        val chat = open().get()
        // A think action with two steps must start ChatDeepThinkActivity.
        bridge(chat).sendAction("""{"action":"think","params":{"thinkingList":[""" +
            """{"type":"thinking","message":"先看明天的天气"},{"type":"tool","message":"搜索天气预报","url":"https://weather.example.org/beijing"}]}}""")
        var started: Intent? = null
        until("the deep-thinking screen") { started = shadowOf(app).nextStartedActivity; started != null }
        val screen = Robolectric.buildActivity(com.valmevio.notes.ui.wudong.ChatDeepThinkActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val steps = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(com.valmevio.notes.R.id.rv_content)
        assertEquals(3, steps.childCount) // the two steps and the closing row
        // Only the first two rows are step rows, each showing its message in tv_content.
        val shown = (0 until 2).map { steps.getChildAt(it).findViewById<android.widget.TextView>(com.valmevio.notes.R.id.tv_content).text.toString() }
        assertEquals(listOf("先看明天的天气", "搜索天气预报"), shown)
    }

    @Test
    fun aLinkInAnAnswerOpensInTheAppWithoutTheUsersToken() {
        val chat = open().get()
        // A linkClick action must open WebActivity on the URL alone, with no Authorization header.
        bridge(chat).sendAction("""{"action":"linkClick","params":{"url":"https://example.org/weather"}}""")

        var link: Intent? = null
        until("the link's page") { shadowOf(app).nextStartedActivity?.also { link = it } != null }
        val page = Robolectric.buildActivity(WebActivity::class.java, link).setup().get()
        val web = shadowOf(page.agentWeb.webCreator.webView)
        assertEquals("https://example.org/weather", web.lastLoadedUrl)
        assertFalse(web.lastAdditionalHttpHeaders.orEmpty().containsKey("Authorization"))
    }

    @Test
    fun aPickedModelIsStillTheCurrentModelWhenTheChatOpensAgain() {
        ModelManager.modelList.clear() // so the list each screen fetches is seen arriving
        val chat = open().get()
        until("the backend's models") { ModelManager.modelMenuList.isNotEmpty() }
        // Picks the think model from the menu list the backend supplied.
        chat.selectModel(ModelManager.modelMenuList.first { it.model == "acme-notes-think" })

        // Clearing the list and opening a second screen checks that the choice outlives both the
        // first screen and a fresh model fetch.
        ModelManager.modelList.clear()
        open()
        until("the backend's models again") { ModelManager.modelMenuList.isNotEmpty() }
        assertEquals("acme-notes-think", ModelManager.currentModel.model)
    }
}

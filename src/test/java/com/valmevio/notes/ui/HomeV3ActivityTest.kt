package com.valmevio.notes.ui

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import com.valmevio.notes.bean.notes.SharedMediaBean
import com.valmevio.notes.weiget.dialog.AVImportDialog
import java.io.File
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import app.crypto.AesCtrCipher
import app.crypto.EncryptKeyStore
import app.db.NotesDatabaseHelper
import app.notes.config.NoteOperateConfig
import app.util.NotesMapper
import com.valmevio.notes.bean.db.NotesDraftsBean
import com.valmevio.notes.bean.notes.FileAnalysisBean
import com.valmevio.notes.ui.analysis.FileAnalysisMultiModalH5Fragment
import app.webbridge.PrefKeys
import backend.Notes
import com.valmevio.notes.R
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.UserBean
import com.valmevio.notes.bean.notes.BraceletInfoBean
import com.valmevio.notes.bean.notes.MemberInfoBean
import com.valmevio.notes.bean.notes.NotesBeanNetwork
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork
import com.valmevio.notes.util.MMKVUtil
import com.valmevio.notes.weiget.dialog.HomeMoreOperateDialog
import com.valmevio.notes.web.BaseWebActivity
import host.BackendRule
import notes.cache.NotesDetailCache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import app.audio.RecorderManager
import app.ui.state.UiState2
import com.valmevio.notes.bean.event.RefreshUserInfoEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

import java.time.Duration
import java.util.UUID

/**
 * The screen is 480dp wide and 4000dp tall, and lists attached to the window are laid out at that
 * size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h4000dp")
class HomeV3ActivityTest {
    @get:Rule
    val backend = BackendRule()
    /**
     * Getters rather than stored values, so each access reads the rule's server and the running
     * application.
     */
    private val server get() = backend.server
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set in signIn before every test; it is the Bearer token in post and the account the Notes
     * helpers read and write.
     */
    private lateinit var token: String

    @Before
    fun signIn() {
        // These singletons outlive an activity, so state an earlier test left is cleared before
        // each sign-in.
        LoginInfo.clear()
        EncryptKeyStore.clear()
        BraceletInfoBean.clear()
        // The server issues a token for the phone; the stored UserBean below carries it as its
        // session id.
        token = server.addUser(PHONE)
        MMKVUtil.put("APP_PRIVACY_AGREEMENT", true)
        MMKVUtil.put(PrefKeys.userInfoKey, UserBean(phone = PHONE, uid = "u1", username = "小王", session_id = token))
    }

    /**
     * Stores the key the server holds for this token, so notes read plain without a fetch; tests
     * that skip it see the key fetched or, if it is set wrong, the content left as stored.
     */
    private fun knowNoteKey() = EncryptKeyStore.setEncryptKey(Notes.noteKey(server, token))

    /**
     * Every controller built by launch, so close can destroy the ones a test left open.
     */
    private val launched = mutableListOf<ActivityController<HomeV3Activity>>()

    /** The home as its callers start it (HomeV3Activity.start), run until it is shown. */
    private fun launch(): ActivityController<HomeV3Activity> {
        // Starting through start and taking the intent Robolectric recorded keeps whatever extras
        // and flags start sets; buildActivity with that intent then creates it, and setup runs
        // create, start and resume.
        HomeV3Activity.start(app)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(HomeV3Activity::class.java, intent).setup().also { launched += it }
    }

    /** Closes the screens and the recording a test opened, as leaving the app does. */
    @After
    fun close() {
        // Skips controllers a test already destroyed itself, as
        // withoutTheBackendTheListComesFromTheDatabase does.
        launched.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        RecorderManager.stop()
        RecorderManager.release()
    }

    /**
     * Up to 150 rounds: advance the main looper 20 ms, test the condition, then sleep 20 ms of
     * real time so network and database threads progress. That is about 6 s in the worst case,
     * after which it fails naming what was awaited. The condition is tested after idling, so
     * results posted to the main thread are applied first.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("never: $what")
    }

    /** The rows a list shows once the screen is laid out; a list in a popup is laid out here. */
    private fun rows(list: RecyclerView): List<View> {
        // Idling first lets pending adapter updates reach the list before its children are read.
        shadowOf(Looper.getMainLooper()).idle()
        // A list in a popup or sheet that is not attached, or has zero width, has no children
        // until it is measured and laid out by hand.
        if (!list.isAttachedToWindow || list.width == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
        }
        // Only rows that fit in the laid-out height exist as children, so rows further down are
        // not returned.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Flattens every text shown in the laid-out rows of the notes list; a row with several texts
     * contributes each.
     */
    private fun HomeV3Activity.listTexts(): List<String> = rows(binding.rvNotes).flatMap { texts(it) }

    /**
     * A raw authenticated POST under /api/v1/, run synchronously on the calling thread, for
     * seeding data the Notes helpers don't cover; the response is closed unread and its status is
     * not checked.
     */
    private fun post(path: String, json: String) {
        val request = Request.Builder().url(server.url() + "/api/v1/" + path)
            .header("Authorization", "Bearer $token")
            .post(json.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().close()
    }

    @Test
    fun browseShowsTheBackendsNotesDecryptedAndFiltersByType() {
        // One text note (type 4) and one recording (type 1), so the type filter below has one note
        // to keep and one to drop.
        Notes.addNote(server, token, 4, "周会纪要", "讨论了下周的发布")
        Notes.addNote(server, token, 1, "访谈录音", "录音整理的正文")
        knowNoteKey()
        val home = launch().get()

        // The titles and content appear plain only because the key stored above decrypts them.
        waitUntil("both notes listed, decrypted") { home.listTexts().containsAll(listOf("周会纪要", "讨论了下周的发布", "访谈录音")) }

        // The text filter: the type row for text notes (type 4).
        rows(home.binding.rvNoteType).first { texts(it).contains(app.getString(R.string.text_note)) }.performClick()
        // Both the count and the remaining title are checked, so the filter must drop the
        // recording and not just reorder the rows.
        waitUntil("only the text note") { home.adapter.itemCount == 1 && home.listTexts().contains("周会纪要") }
        assertFalse(home.listTexts().contains("访谈录音"))
    }

    @Test
    fun anEmptyAccountShowsTheEmptyState() {
        val home = launch().get()
        // With no notes on the backend, the empty-state group becomes visible once the reply
        // arrives.
        waitUntil("the empty state") { home.binding.clEmpty.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.home_empty_notes), home.binding.tvEmpty.text.toString())
    }

    @Test
    fun withoutTheBackendTheListComesFromTheDatabase() {
        Notes.addNote(server, token, 4, "离线笔记", "本地内容")
        knowNoteKey()
        // This first launch loads the note from the backend, which also stores it in the local
        // database read later.
        val online = launch()
        waitUntil("the note from the backend") { online.get().listTexts().contains("离线笔记") }
        // Destroyed so the next launch starts fresh rather than reusing this list.
        online.pause().stop().destroy()

        // With the server stopped, every request of the second launch fails, so its list can only
        // come from the database.
        server.stop()
        val home = launch().get()
        waitUntil("the stored note, decrypted") { home.listTexts().containsAll(listOf("离线笔记", "本地内容")) }
    }

    @Test
    fun aFailedUserInfoRefreshKeepsTheUserAndTheNoteKey() {
        knowNoteKey()
        val key = EncryptKeyStore.getEncryptKey()
        // Stopped before launch, so every request, the user-info refresh included, fails.
        server.stop()
        val home = launch().get()
        var answered = false
        // Collects on the main dispatcher, so it runs only as the main looper is idled.
        val collector = CoroutineScope(Dispatchers.Main).launch {
            home.viewModel.uiShareFlow.collect { if (it is UiState2.ShowUserInfo) answered = true }
        }
        // Idling starts the collector before the event is posted, so the reply to it can be seen.
        shadowOf(Looper.getMainLooper()).idle()

        // What a finished payment asks of the home; the backend can't be reached.
        EventBus.getDefault().post(RefreshUserInfoEvent())
        // The state is emitted even though the request failed, which marks the point at which the
        // kept key and user can be checked.
        waitUntil("the user-info reply") { answered }
        collector.cancel()
        assertEquals(key, EncryptKeyStore.getEncryptKey())
        assertEquals(PHONE, LoginInfo.userInfo?.phone)
    }

    @Test
    fun anUnknownNoteKeyIsFetchedAndThenTheContentReadsPlain() {
        Notes.addNote(server, token, 4, "加密笔记", "只有密钥能读")
        // No key is set first, so the home must fetch it from the backend.
        val home = launch().get()
        waitUntil("the note key") { EncryptKeyStore.getEncryptKey() == Notes.noteKey(server, token) }
        waitUntil("the note listed") { home.adapter.itemCount == 1 }

        // A pull to refresh with the key now known reloads the list, and the content then
        // decrypts.
        HomeV3Callback(home, 0).onRefresh(home.binding.refreshLayout)
        waitUntil("the plain content") { home.listTexts().contains("只有密钥能读") }
    }

    @Test
    fun loadMoreAppendsTheNextPage() {
        // 21 notes against a first page of 20 leave exactly one for the second page.
        repeat(21) { Notes.addNote(server, token, 4, "笔记$it", "正文$it") }
        knowNoteKey()
        val home = launch().get()
        waitUntil("the first page") { home.adapter.itemCount == 20 }

        // Triggers the list's load-more callback as scrolling to the end would.
        home.binding.refreshLayout.autoLoadMore()
        waitUntil("the second page") { home.adapter.itemCount == 21 }
    }

    @Test
    fun twoRefreshesInFlightListTheFirstPageOnce() {
        repeat(21) { Notes.addNote(server, token, 4, "笔记$it", "正文$it") }
        knowNoteKey()
        val home = launch().get()
        waitUntil("the first page") { home.adapter.itemCount == 20 }
        var replies = 0
        // Counts each list reply, so the wait below ends only when both refreshes have answered.
        val collector = CoroutineScope(Dispatchers.Main).launch {
            home.viewModel.uiShareFlow.collect { if (it is UiState2.ShowNoteList) replies++ }
        }
        shadowOf(Looper.getMainLooper()).idle()

        // Two pulls to refresh before the first is answered: both ask for page 1.
        home.getNoteList(true, null)
        home.getNoteList(true, null)
        waitUntil("both replies") { replies == 2 }
        collector.cancel()
        // 20, not 40: two replies for page 1 must replace the first page, not append it twice.
        assertEquals(20, home.adapter.itemCount)

        // Loading more must still reach page 2 and add exactly the 21st note after the duplicate
        // page-1 replies.
        home.binding.refreshLayout.autoLoadMore()
        waitUntil("the second page") { home.adapter.itemCount == 21 }
    }

    @Test
    fun theHeaderShowsTheWelcomeTheTodoCardAndTheUnreadBadge() {
        val tomorrow = System.currentTimeMillis() / 1000 + 86400
        post("noteSystemBacklog/add", """{"content":"给客户回电话","startTimeInterval":$tomorrow,"endTimeInterval":$tomorrow,"colorType":1}""")
        val home = launch().get()

        // Either the stored username or text containing "user" in the welcome line passes.
        waitUntil("the welcome line") { home.binding.tvTitle.text.contains("小王") || home.binding.tvTitle.text.contains("user") }
        waitUntil("the todo card") { home.binding.clTodoList.visibility == View.VISIBLE }
        assertEquals("给客户回电话", home.binding.tvTodoList.text.toString())
        waitUntil("the unread badge") { home.binding.vPersonalLetterUnread.visibility == View.VISIBLE }

        home.binding.tvTodoMore.performClick()
        // nextStartedActivity takes the intent the click recorded.
        assertEquals(TodoListV2Activity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aNoteDeletedFromTheListLeavesTheBackendAndTheList() {
        val keep = Notes.addNote(server, token, 4, "留下", "a")
        val gone = Notes.addNote(server, token, 4, "删掉", "b")
        knowNoteKey()
        val home = launch().get()
        waitUntil("both notes") { home.listTexts().containsAll(listOf("留下", "删掉")) }

        // A long press opens the row's menu in a popup window; its list is laid out by rows
        // because it is not attached.
        rows(home.binding.rvNotes).first { texts(it).contains("删掉") }.performLongClick()
        val menu = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        rows(menu).first { texts(it).contains(app.getString(R.string.delete)) }.performClick()
        // The delete asks for confirmation; btn_agree confirms it.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_agree).performClick()

        // The deletion is checked in three places: on the backend, in the adapter's count and in
        // the local database.
        waitUntil("the backend deleted it") { !Notes.hasNote(server, token, gone) }
        waitUntil("the list lost it") { home.adapter.itemCount == 1 }
        assertTrue(Notes.hasNote(server, token, keep))
        assertTrue(NotesDatabaseHelper.queryAllNotes(LoginInfo.uid).none { it.noteId == gone })
    }

    @Test
    fun aNoteWrittenOfflineIsUploadedBySync() {
        knowNoteKey()
        // A new upper-case UUID identifies the note until the backend assigns it an id.
        val uuid = UUID.randomUUID().toString().uppercase()
        // The content is encrypted with the note key as the app stores it; the note is queued
        // under its uuid rather than sent.
        val pending = NotesDetailBeanNetwork(noteType = 4, title = "离线写的", content = AesCtrCipher.encryptWithNoteEncryptionKey("正文", EncryptKeyStore.getEncryptKey()), status = -999)
        pending.uuid = uuid
        NotesDetailCache.getInstance().cachePendingUploadDetail(uuid, pending)

        // This note exists on the backend and in the database, and is then deleted locally only,
        // so the sync must also delete it on the backend.
        val deleted = Notes.addNote(server, token, 4, "离线删的", "x")
        NotesDatabaseHelper.insertOrUpdateBatch(LoginInfo.uid, listOf(NotesBeanNetwork(noteId = deleted, noteType = 4, title = "离线删的", status = 1, deleted = 0)))
        NotesDatabaseHelper.deleteLocalByNoteId(deleted, LoginInfo.uid)

        val home = launch().get()
        // Pull to refresh runs the sync; a sync already under way skips, so pull again until done.
        waitUntil("the backend has the new note and lost the deleted one") {
            // Pulling inside the condition repeats the refresh on every round, as the comment
            // above describes.
            HomeV3Callback(home, 0).onRefresh(home.binding.refreshLayout)
            // Exactly one title means the new note arrived and the locally deleted one is gone.
            Notes.titles(server, token).size == 1 && !Notes.hasNote(server, token, deleted)
        }
        // Once uploaded, the note leaves the pending cache.
        waitUntil("no longer pending") { NotesDetailCache.getInstance().getAllPendingUploadDetails().isEmpty() }
    }

    @Test
    fun theDrawerShowsTheUserAndLogoutReturnsToLogin() {
        val controller = launch()
        val home = controller.get()
        home.binding.ivHeadProtrait.performClick()
        // computeScroll advances the drawer's slide on each round; without it the drawer never
        // counts as open.
        waitUntil("the drawer open") { home.binding.drawerLayout.computeScroll(); home.binding.drawerLayout.isDrawerOpen(GravityCompat.START) }
        assertTrue(texts(home.binding.lmvMenu).contains("小王"))

        home.binding.lmvMenu.binding.tvLogout.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_agree).performClick()
        // Confirming logout clears the stored user at once.
        assertNull(LoginInfo.userInfo)
        // Logout restarts the home with KEY_GOTO_LOGIN set rather than starting the login screen
        // directly.
        val again = shadowOf(app).nextStartedActivity
        assertEquals(HomeV3Activity::class.java.name, again.component!!.className)
        assertTrue(again.getBooleanExtra(HomeV3Activity.KEY_GOTO_LOGIN, false))

        // The home started with gotoLogin opens the login screen and closes.
        val second = Robolectric.buildActivity(HomeV3Activity::class.java, again).setup().get()
        assertEquals(LoginSelectActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(second.isFinishing)
    }

    /**
     * Each call takes the next recorded intent, so it must follow its click in order; a null
     * result or component throws.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun theHomesButtonsStartTheirScreens() {
        // Granted first, so the record button can open its sheet instead of asking for
        // permissions.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        val home = launch().get()

        home.binding.tvSearch.performClick()
        assertEquals(SearchNoteActivity::class.java.name, started().component!!.className)
        home.binding.ivWenyiwen.performClick()
        assertEquals(ChatWebActivity::class.java.name, started().component!!.className)
        home.binding.ivEdit.performClick()
        assertEquals(NoteEditLocalCacheActivity::class.java.name, started().component!!.className)
        home.binding.ivRecord.performClick()
        // The record sheet is shown asynchronously, so it is awaited by its tag.
        waitUntil("the record sheet") { home.supportFragmentManager.findFragmentByTag("RecordAnalysisPreV3Fragment") != null }
    }

    @Test
    fun theMoreSheetOpensLinkImportInnerRecordingAndPictures() {
        // Every permission the four entries may ask for is granted, so each opens its sheet or
        // picker directly.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        val home = launch().get()
        fun choose(title: Int) {
            // A real 510 ms pause before each tap keeps taps on the more button more than half a
            // second apart.
            Thread.sleep(510)
            home.binding.ivMore.performClick()
            waitUntil("the more sheet") { home.supportFragmentManager.findFragmentByTag("HomeMoreOperateDialog") != null }
            val sheet = home.supportFragmentManager.findFragmentByTag("HomeMoreOperateDialog") as HomeMoreOperateDialog
            // Picks the sheet row whose text is the given string resource and taps it.
            rows(sheet.requireView().findViewById(R.id.rv_content)).first { texts(it).contains(app.getString(title)) }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        choose(R.string.copy_link)
        waitUntil("the link sheet") { home.supportFragmentManager.findFragmentByTag("LinkAnalysisPreFragment") != null }
        choose(R.string.import_av)
        waitUntil("the import sheet") { home.supportFragmentManager.findFragmentByTag("AVSelectDialog") != null }
        choose(R.string.inner_record)
        waitUntil("the inner recording sheet") { home.supportFragmentManager.findFragmentByTag("ScreenRecordAnalysisPreFragment") != null }
        choose(R.string.upload_pic)
        var picker: Intent? = null
        // The picker intent is recorded asynchronously, so each round takes the next started
        // intent until one appears.
        waitUntil("the picture picker") { picker = shadowOf(app).nextStartedActivity; picker != null }
        assertEquals(Intent.ACTION_GET_CONTENT, picker!!.action)
    }

    @Test
    fun theImportSheetOpensTheThirdPartyList() {
        val home = launch().get()
        home.binding.ivMore.performClick()
        waitUntil("the more sheet") { home.supportFragmentManager.findFragmentByTag("HomeMoreOperateDialog") != null }
        val more = home.supportFragmentManager.findFragmentByTag("HomeMoreOperateDialog") as HomeMoreOperateDialog
        rows(more.requireView().findViewById(R.id.rv_content)).first { texts(it).contains(app.getString(R.string.import_av)) }.performClick()
        // The sheet must have a laid-out view of nonzero height, so that the visibility and height
        // checks below hold.
        waitUntil("the import sheet") { home.supportFragmentManager.findFragmentByTag("AVSelectDialog")?.view?.height ?: 0 > 0 }
        val other = home.supportFragmentManager.findFragmentByTag("AVSelectDialog")!!.requireView().findViewById<View>(R.id.ll_other)
        assertTrue(other.isShown && other.height > 0)
        assertEquals(listOf(app.getString(R.string.share_explain)), texts(other))
        other.performClick()
        // The third-party entry opens the web screen on a bundled asset page passed in KEY_URL.
        assertEquals("file:///android_asset/build/index.html#/legal/Thirdparty", started().getStringExtra(BaseWebActivity.KEY_URL))
    }

    @Test
    fun theDrawerEntriesStartTheirScreens() {
        val home = launch().get()
        val menu = home.binding.lmvMenu.binding
        menu.clPersonalLetter.performClick()
        assertEquals(MessageCenterActivity::class.java.name, started().component!!.className)
        menu.clSetting.performClick()
        assertEquals(SettingActivity::class.java.name, started().component!!.className)
        // The VIP row and its tip icon both lead to the payment screen.
        menu.clVip.performClick()
        assertEquals(MemberPayActivity::class.java.name, started().component!!.className)
        menu.ivVipTishi.performClick()
        assertEquals(MemberPayActivity::class.java.name, started().component!!.className)
        menu.ivHeadPortrait.performClick()
        // The avatar passes the stored user as a serializable extra, checked here by its phone.
        assertEquals(PHONE, (started().getSerializableExtra(UserInfoActivity.KEY_USER_INFO) as UserBean).phone)
    }

    @Test
    fun sortingByUpdateTimePutsTheLastEditedNoteFirst() {
        val older = Notes.addNote(server, token, 4, "先写的", "a")
        Notes.addNote(server, token, 4, "后写的", "b")
        // The pause puts the edit at least a second after the creation, so the two times differ
        // even when kept in whole seconds.
        Thread.sleep(1100)
        post("note/update", """{"noteId":$older,"title":"先写的改过"}""")
        knowNoteKey()
        val home = launch().get()
        // The first text matching either title must be the later note: by default the newest
        // created comes first.
        waitUntil("newest created first") { home.listTexts().firstOrNull { it.startsWith("先写的") || it == "后写的" } == "后写的" }

        home.binding.ivSort.performClick()
        val menu = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        rows(menu).first { texts(it).contains(app.getString(R.string.sort_update_time)) }.performClick()
        // After sorting by update time, the edited note, under its new title, moves to the top.
        waitUntil("last edited first") { home.listTexts().firstOrNull { it.startsWith("先写的") || it == "后写的" } == "先写的改过" }
    }

    @Test
    fun aWrongNoteKeyLeavesTheContentAsStored() {
        Notes.addNote(server, token, 4, "钥匙不对", "看不到的正文")
        // A key that does not match what the server used.
        EncryptKeyStore.setEncryptKey("wrong")
        val home = launch().get()
        waitUntil("the note listed") { home.listTexts().contains("钥匙不对") }
        // The title still lists, but the content must not appear as the plain text it was written
        // as.
        assertFalse(home.listTexts().contains("看不到的正文"))
    }

    @Test
    fun theDrawerShowsAMembersBoundBracelet() {
        // The membership ends 30 days from now: 86400 × 30 = 2,592,000 seconds added to the
        // current time in seconds, which fits in an Int.
        val end = (System.currentTimeMillis() / 1000 + 86400 * 30).toInt()
        MMKVUtil.put(PrefKeys.userInfoKey, UserBean(phone = PHONE, uid = "u1", username = "小王", session_id = token,
            noteMemberInfo = MemberInfoBean(0, end, "pro", 1)))
        // Binds a device for this account on the backend, which the drawer then shows.
        post("fitness/device/bind", """{"deviceMac":"AA:BB:CC:DD:EE:FF","deviceName":"手环 8"}""")
        val home = launch().get()
        waitUntil("the bracelet in the drawer") { home.binding.lmvMenu.binding.tvShouhuanName.text.toString() == "手环 8" }
        assertEquals(View.VISIBLE, home.binding.lmvMenu.binding.tvShouhuanName.visibility)
        // The pro label shows for the membership stored above.
        assertEquals(View.VISIBLE, home.binding.lmvMenu.binding.ivLabelPro.visibility)
    }

    @Test
    fun aNoteOpensItsDetailAndItsMenuRegeneratesARecording() {
        val audio = Notes.addNote(server, token, 1, "访谈录音", "录音整理的正文")
        knowNoteKey()
        val home = launch().get()
        waitUntil("the note") { home.listTexts().contains("访谈录音") }
        val row = rows(home.binding.rvNotes).first { texts(it).contains("访谈录音") }

        row.performClick()
        // The tap opens the detail screen with the note's id passed as a string.
        val detail = started()
        assertEquals(NoteDetailPreloadV2Activity::class.java.name, detail.component!!.className)
        assertEquals(audio.toString(), detail.getStringExtra("id"))

        row.performLongClick()
        val menu = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        // The retry entry in the long-press menu opens the template sheet.
        rows(menu).first { texts(it).contains(app.getString(R.string.chat_action_retry)) }.performClick()
        waitUntil("the template sheet") { home.supportFragmentManager.findFragmentByTag("RecordCategorySelectFragment") != null }
    }

    @Test
    fun aRecordingRefusedBeforeItsNoteIsAddedIsGeneratedAgainByItsRetry() {
        knowNoteKey()
        val home = launch().get()
        // 16,000 bytes of patterned data written as the recording file the draft points to.
        val audio = File(app.cacheDir, "rec.mp3").apply { writeBytes(ByteArray(16000) { it.toByte() }) }
        // Built as a two-second recording draft with template 1 and a fresh uuid, turned into a
        // FileAnalysisBean.
        val bean = FileAnalysisBean().copyFrom(NotesMapper.toDto(NotesDraftsBean(noteType = 1, recordDuration = 2, oriFilePath = audio.path,
            createTime = System.currentTimeMillis() / 1000, text = "<span>Hello team. We ship on Friday.</span>", uuid = UUID.randomUUID().toString(), templateId = 1)), null)
        // The server refuses only the next upload, so the first attempt fails and the retry can
        // succeed.
        server.refuseOnce("file/upload")
        // What the template sheet starts once a template is taken.
        FileAnalysisMultiModalH5Fragment.newInstance(bean, null, 1).show(home.supportFragmentManager, "FileAnalysisMultiModalH5Fragment")
        val retry = app.getString(R.string.chat_action_retry)
        // The failed attempt leaves a card in the list showing the retry label.
        waitUntil("the failed card") { home.listTexts().contains(retry) }

        rows(home.binding.rvNotes).first { texts(it).contains(retry) }.findViewById<View>(R.id.tv_retry).performClick()
        // Right after the tap the card's status is 0, and it becomes 1 once the note is generated.
        assertEquals(0, home.adapter.getAdapterData().single().status)
        // Done when the backend holds exactly one note and its title shows on the card.
        waitUntil("the generated note on its card") { Notes.titles(server, token).size == 1 && home.listTexts().contains(Notes.titles(server, token)[0]) }
        assertEquals(1, home.adapter.getAdapterData().single().status)
    }

    @Test
    fun aShareLinkInTheClipboardIsOfferedOnReturn() {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A share link sits in the clipboard before the home starts.
        clipboard.setPrimaryClip(ClipData.newPlainText("share", "看看这篇 https://app.example/#/share?code=42 "))
        launch()
        shadowOf(Looper.getMainLooper()).idle()

        // The home offers the link in a dialog; btn_agree accepts it.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_agree).performClick()
        val share = shadowOf(app).nextStartedActivity
        assertEquals(NoteSharelActivity::class.java.name, share.component!!.className)
        // The share screen gets the link with inApp=true in its url extra.
        assertTrue(share.getStringExtra("url")!!.contains("inApp=true"))
        // The clipboard is emptied once the link is taken; a missing clip also counts as empty.
        assertEquals("", clipboard.primaryClip?.getItemAt(0)?.text?.toString() ?: "")
    }

    companion object {
        /**
         * The phone that signIn registers and the assertions compare against.
         */
        const val PHONE = "13900000000"
    }

    @Test
    fun aFileSharedFromAnotherAppIsUploadedFromTheImportSheet() {
        // 24,000 bytes of patterned data written as the shared audio file.
        val audio = File(app.cacheDir, "shared.mp3").apply { writeBytes(ByteArray(24000) { (it * 5).toByte() }) }
        // getUriForFile needs a provider with this authority in the manifest; it throws otherwise.
        val uri = FileProvider.getUriForFile(app, "com.valmevio.notes.fileprovider", audio)
        val welcome = Robolectric.buildActivity(android.app.Activity::class.java).setup().get() // the screen that took the share
        // Started from that activity, so the intent is recorded on its shadow rather than the
        // application's.
        HomeV3Activity.startWithSingleMediaFile(welcome, SharedMediaBean(uri, "shared.mp3", audio.length(), "audio/mpeg", "mp3"))
        // Added to launched so close destroys it after the test.
        val home = Robolectric.buildActivity(HomeV3Activity::class.java, shadowOf(welcome).nextStartedActivity).setup().also { launched += it }.get()

        waitUntil("the import sheet") { home.supportFragmentManager.findFragmentByTag("AVImportDialog") != null }
        val sheet = home.supportFragmentManager.findFragmentByTag("AVImportDialog") as AVImportDialog
        // The confirm button is enabled once the copy has uploaded, which also sets a non-empty
        // fileKey.
        waitUntil("the upload of the copy") { sheet.binding?.tvConfirm?.isEnabled == true }
        assertTrue(sheet.fileKey!!.isNotEmpty())
    }
}

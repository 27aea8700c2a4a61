/*
 * Drives the local-cache note editor through the JavaScript bridge its page would use, against the
 * test backend with a freshly signed-in user. Each test opens the activity with an intent carrying
 * the note id, the new flag and the "detail" source. It then takes the Robolectric shadow of the
 * WebView and the H5Bridge registered under "webkit", sends page actions as JSON strings and reads
 * the app's replies from the last JavaScript it evaluated. Waits go through NoteTesting.until,
 * which idles the main looper while network and database work run on other threads. Results are
 * checked in the local database, the server's note list, EventBus events and started intents.
 */
package com.valmevio.notes.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.db.NotesDatabaseHelper
import app.notes.sync.NotePendingUploader
import app.repository.HomeRepository
import app.webbridge.H5Bridge
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.event.LocalDataEvent
import com.valmevio.notes.ui.NoteTesting.until
import host.BackendRule
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import java.io.File
import java.time.Duration
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class NoteEditLocalCacheActivityTest {
    @get:Rule
    val backend = BackendRule()
    /**
     * A getter rather than a stored value, so each use reads the application Robolectric has for
     * the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // Each test starts with a new user on this rule's server and the note key set, which
        // addNote, serverText and the editor's encryption all depend on.
        NoteTesting.signIn(backend.server)
    }

    private fun open(id: String, isNew: Boolean): Triple<NoteEditLocalCacheActivity, ShadowWebView, H5Bridge> {
        val intent = Intent(app, NoteEditLocalCacheActivity::class.java).putExtra(NoteEditLocalCacheActivity.KEY_ID, id)
            .putExtra(NoteEditLocalCacheActivity.KEY_IS_NEW, isNew).putExtra(NoteEditLocalCacheActivity.KEY_FROM, "detail")
        // setup() takes the activity through create, start and resume, so the WebView has already
        // loaded its URL when the shadow is read.
        val screen = Robolectric.buildActivity(NoteEditLocalCacheActivity::class.java, intent).setup().get()
        val web = shadowOf(screen.webView)
        // The cast fails if the object registered under "webkit" is not an H5Bridge; the tests
        // call sendAction on it as the page script would.
        return Triple(screen, web, web.getJavascriptInterface("webkit") as H5Bridge)
    }

    /**
     * A null data or null items gives an empty list, so callers can use any, first or isEmpty
     * without null checks.
     */
    private fun serverNotes() = runBlocking { HomeRepository().getNoteList(null) }.data?.items.orEmpty()

    /** The action the app last sent the page with window.getAction. */
    private fun sent(web: ShadowWebView): JSONObject =
        JSONObject(web.lastEvaluatedJavascript.removePrefix("window.getAction('").removeSuffix("')"))

    /** The editor closes and syncs 100 ms after the back action's save is sent: the clock stays until the save's result is back. */
    private fun NoteEditLocalCacheActivity.saved(title: String) = waitUntil { bean?.title == title }

    /**
     * The data object is turned into a string before it goes into params, so the page payload is
     * JSON text inside JSON, with hasChanges as the string "true" rather than a boolean.
     */
    private fun back(page: H5Bridge, title: String, content: String) = page.sendAction(JSONObject().put("action", "backAction")
        .put("params", JSONObject().put("data", JSONObject().put("title", title).put("content", content).put("hasChanges", "true").toString())).toString())

    @Test
    fun aNoteIsEditedSavedLocallyAndUploaded() {
        // The note is on the server with encrypted text and also in the local database, so the
        // editor can open it as an existing note with isNew false.
        val note = NoteTesting.addNote("Shopping", "milk")
        val (screen, web, page) = open(note.noteId.toString(), false)
        // The editor page is the bundled asset, with the note id in the route and an info query
        // after it.
        assertTrue(web.lastLoadedUrl.startsWith("file:///android_asset/build/index.html#/editor/${note.noteId}?info="))

        page.sendAction("""{"action":"loadComplete","params":{}}""")
        // The app's answer to loadComplete is found by looking for an editorDetail call in the
        // last evaluated script.
        until { web.lastEvaluatedJavascript?.contains("editorDetail") == true }
        // params.data is Base64 text of a JSON object; decoding it gives the note's fields, here
        // the title "Shopping".
        val detail = JSONObject(String(Base64.getDecoder().decode(sent(web).getJSONObject("params").getString("data"))))
        assertEquals("Shopping", detail.getString("title"))

        page.sendAction(JSONObject().put("action", "editorEdit").put("params", JSONObject().put("noteId", "${note.noteId}")
            .put("title", "Shopping").put("content", "milk and eggs")).toString())
        // The edited text must reach the local database before any back action, which shows that
        // edits are stored locally first.
        until { NotesDatabaseHelper.queryNote(LoginInfo.uid, note.noteId!!)?.contentPlainText == "milk and eggs" }

        back(page, "Shopping list", "milk and eggs")
        screen.saved("Shopping list")
        // Closing and uploading both follow the save; the server's text, decrypted with the note
        // key, must match the edited content.
        until { screen.isFinishing && NoteTesting.serverText(note.noteId!!) == "milk and eggs" }
        assertEquals("Shopping list", runBlocking { HomeRepository().getNoteDetail2(note.noteId!!) }.data!!.title)
    }

    @Test
    fun aNewTextNoteIsAddedToTheServer() {
        // An empty id with isNew true opens a new note, whose route uses "new" where an id would
        // go.
        val (screen, web, page) = open("", true)
        assertTrue(web.lastLoadedUrl.contains("#/editor/new?info="))

        back(page, "Idea", "call Bob")
        screen.saved("Idea")
        // The note is looked up by title because its server id is not known beforehand.
        until { screen.isFinishing && serverNotes().any { it.title == "Idea" } }
        assertEquals("call Bob", NoteTesting.serverText(serverNotes().first { it.title == "Idea" }.noteId!!))
    }

    @Test
    fun goingBackFromANewNoteHandsItToTheHomeListBeforeTheScreenCloses() {
        val (screen, _, page) = open("", true)
        // A title is recorded only while the screen is not yet finishing, so an event posted after
        // the close leaves this list empty.
        val beforeClose = mutableListOf<String?>()
        val home = object {
            // Without a thread mode, EventBus runs this handler on the posting thread, found by
            // reflection on the anonymous object.
            @Subscribe
            fun on(event: LocalDataEvent) { if (!screen.isFinishing) beforeClose += event.bean.title }
        }
        EventBus.getDefault().register(home)
        try {
            back(page, "Idea", "call Bob")
            // The clock moves by exactly the close delay, so an event posted before the close is
            // seen while isFinishing is still false.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            until { screen.isFinishing }
        } finally {
            // Unregistering in finally keeps a failed wait from leaving this subscriber on the
            // default bus for later tests.
            EventBus.getDefault().unregister(home)
        }
        // Exactly one event with the title "Idea" is expected: none missing and none doubled.
        assertEquals(listOf("Idea"), beforeClose)
    }

    @Test
    fun anEmptiedNewNoteIsNotKept() {
        val (screen, _, page) = open("", true)
        back(page, "", "")
        // Checked with no wait or looper idle after the empty back action.
        assertTrue(screen.isFinishing)
        // Pending uploads are pushed now, so an empty server list means the empty note was never
        // queued, not that it is still waiting.
        NotePendingUploader.syncAllNotes()
        assertTrue(serverNotes().isEmpty())
    }

    @Test
    fun anInsertedPictureIsUploadedAndHandedToTheEditor() {
        val (screen, web, page) = open("", true)
        // The permissions are granted first, so no permission request stands between the action
        // and the picker.
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        page.sendAction("""{"action":"handleUploadImage","params":{}}""")
        lateinit var picker: Intent
        // peek leaves the intent in the queue; the lambda keeps it and ends the wait once any
        // start for a result is seen.
        until { shadowOf(screen).peekNextStartedActivityForResult()?.let { picker = it.intent } != null }
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)

        // The test picture is copied into the cache directory so that the picker's result can
        // carry a plain file URI.
        val picture = File(app.cacheDir, "picked.png").apply { writeBytes(NoteEditLocalCacheActivityTest::class.java.getResourceAsStream("/note-picture.png")!!.readBytes()) }
        // receiveResult hands RESULT_OK and the picture URI to the request that started the
        // picker.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        until { web.lastEvaluatedJavascript?.contains("handleNativeImageKey") == true }
        // The key the app hands back through handleNativeImageKey only has to be non-empty here.
        val key = sent(web).getJSONObject("params").getString("fileKey")
        assertTrue(key.isNotEmpty())
    }
}

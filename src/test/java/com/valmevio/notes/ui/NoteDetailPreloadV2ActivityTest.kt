/*
 * Drives NoteDetailPreloadV2Activity, the screen that shows a note inside a WebView page, and
 * checks where each page action and menu entry leads. signIn puts a user and a note with an image
 * reference and an origin text on the backend through NoteTesting. open builds the screen for that
 * note, takes the H5Bridge the screen registered under webkit and plays the page's part by sending
 * onLoad and loadComplete, then waits until the screen has pushed the note into the page with
 * openDetail. Opened.action hands JSON actions to the bridge as the page's script would.
 */
package com.valmevio.notes.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.view.View
import android.widget.ImageView
import app.repository.HomeRepository
import app.webbridge.H5Bridge
import app.webbridge.ImageUtil
import com.valmevio.notes.R
import com.valmevio.notes.bean.notes.NotesBeanNetwork
import com.valmevio.notes.ui.NoteTesting.until
import com.valmevio.notes.ui.wudong.PDFViewActivity
import com.valmevio.notes.ui.wudong.PhotoViewActivity
import com.valmevio.notes.web.BaseWebActivity
import com.valmevio.notes.web.WebActivity
import host.BackendRule
import kotlinx.coroutines.runBlocking
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.io.File
import java.net.URL
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class NoteDetailPreloadV2ActivityTest {
    @get:Rule
    val backend = BackendRule()
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var note: NotesBeanNetwork

    @Before
    fun signIn() {
        NoteTesting.signIn(backend.server)
        // Several tests assert these exact values: the title, the content with its k1 image
        // reference, noteType 1 and the origin text.
        note = NoteTesting.addNote("Meeting", "Budget approved\n![image](k1)", noteType = 1, originText = "we talked")
    }

    /**
     * Bundles the screen, its WebView shadow and the bridge the page would call, so that tests can
     * act as the page.
     */
    private class Opened(val screen: NoteDetailPreloadV2Activity, val web: ShadowWebView, val page: H5Bridge) {
        /**
         * Each action is sent as one JSON string holding action and params, with empty params by
         * default.
         */
        fun action(name: String, params: JSONObject = JSONObject()) =
            page.sendAction(JSONObject().put("action", name).put("params", params).toString())
    }

    private lateinit var controller: ActivityController<NoteDetailPreloadV2Activity>

    /** The screen leaves EventBus, as it does when it closes, so later tests' events don't reach it. */
    @After
    fun close() {
        // The guard covers tests that fail before open has built a controller.
        if (::controller.isInitialized) controller.destroy()
    }

    /** Opens the note as the home list does and lets its page report that it has loaded. */
    private fun open(): Opened {
        // The note id is passed as a string extra built from noteId.
        controller = Robolectric.buildActivity(NoteDetailPreloadV2Activity::class.java,
            Intent(app, NoteDetailPreloadV2Activity::class.java).putExtra(NoteDetailPreloadV2Activity.KEY_ID, "${note.noteId}")
                .putExtra(NoteDetailPreloadV2Activity.KEY_STATUS, 1)).setup()
        val screen = controller.get()
        // Reading webView throws until the screen has set it up, so a successful read is the
        // signal that it exists.
        until { runCatching { screen.webView }.isSuccess }
        val web = shadowOf(screen.webView)
        // The shadow returns the object the screen registered under webkit, so sendAction calls
        // reach the screen's handler directly.
        val opened = Opened(screen, web, web.getJavascriptInterface("webkit") as H5Bridge)
        opened.action("onLoad")
        opened.action("loadComplete")
        // Both are needed: openDetail in the last script means the note was handed to the page,
        // and mBean set means the screen holds the note itself.
        until { web.lastEvaluatedJavascript?.contains("openDetail") == true && screen.mBean != null }
        return opened
    }

    /**
     * Consumes the next activity started from this screen, so each action's intent is read once.
     */
    private fun started(o: Opened): Intent = shadowOf(o.screen).nextStartedActivity

    @Test
    fun aNoteOpensInItsPageAndThePageActionsReachTheirScreens() {
        val o = open()
        assertTrue(o.web.lastLoadedUrl.startsWith("file:///android_asset/build/index.html#/note?info="))
        // The last script has the form window.getAction('...') with JSON inside; its params.data
        // is the note bean in Base64, decoded here to check the title.
        val sent = JSONObject(o.web.lastEvaluatedJavascript.removePrefix("window.getAction('").removeSuffix("')"))
        val bean = JSONObject(String(Base64.getDecoder().decode(sent.getJSONObject("params").getString("data"))))
        assertEquals("Meeting", bean.getString("title"))
        assertEquals(View.GONE, o.screen.binding.llShimmerRoot.visibility)

        // An address built with ImageUtil.buildUrl for k1 is passed on unchanged to
        // PhotoViewActivity.
        o.action("imageClick", JSONObject().put("src", ImageUtil.buildUrl("k1")).put("isEncrypted", false))
        assertEquals(ImageUtil.buildUrl("k1"), started(o).getStringExtra(PhotoViewActivity.KEY_IMAGE_URI))

        // The origin text reaches NoteOriTextActivity through the started intent, so the test
        // builds that activity and reads its content view.
        o.action("openOriginContent", JSONObject().put("noteType", 1).put("originContent", "we talked"))
        val origin = Robolectric.buildActivity(NoteOriTextActivity::class.java, started(o)).setup().get()
        assertEquals("we talked", origin.findViewById<android.widget.TextView>(R.id.tv_note_content).text.toString())

        o.action("markdownDoubleClick")
        assertEquals(NoteEditLocalCacheActivity::class.java.name, started(o).component!!.className)

        o.action("shareImage", JSONObject().put("fileKey", "img9"))
        assertEquals(ImageUtil.buildUrl("img9"), started(o).getStringExtra(NoteShareH5V2Activity.KEY_URL))

        // The link is handed on as the intent's data string unchanged.
        o.action("linkClick", JSONObject().put("url", "https://example.org/a"))
        assertEquals("https://example.org/a", shadowOf(app).nextStartedActivity.dataString)

        o.action("copyContent", JSONObject().put("answer", "Budget approved"))
        assertEquals("Budget approved", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)

        // A backlog click starts no activity; it adds AddTodoListFragment to this screen, which
        // the wait checks.
        o.action("backlogClick", JSONObject().put("colorType", 1).put("content", "send minutes").put("noteBacklogId", 0))
        until { o.screen.supportFragmentManager.findFragmentByTag("AddTodoListFragment") != null }
    }

    @Test
    fun filesAttachedToANoteOpenAsTheirKindRequires() {
        val o = open()
        // Each file is uploaded first so the screen can fetch it by key; a PDF goes to
        // PDFViewActivity with a local path, a docx to a system ACTION_VIEW, and an encrypted text
        // file to WebActivity with an address that serves the plain text.
        val pdf = NoteTesting.upload("plan.pdf", "%PDF-1.4\n%%EOF\n".toByteArray(), encrypted = false)
        o.action("openFile", JSONObject().put("fileKey", pdf).put("originalName", "plan.pdf"))
        lateinit var viewer: Intent
        until { shadowOf(o.screen).nextStartedActivity?.also { viewer = it } != null }
        assertEquals(PDFViewActivity::class.java.name, viewer.component!!.className)
        assertEquals("%PDF-1.4\n%%EOF\n", File(viewer.getStringExtra(PDFViewActivity.KEY_FILE_PATH)!!).readText())

        val doc = NoteTesting.upload("notes.docx", "word".toByteArray(), encrypted = false)
        o.action("openFile", JSONObject().put("fileKey", doc).put("originalName", "notes.docx"))
        lateinit var other: Intent
        until { shadowOf(o.screen).nextStartedActivity?.also { other = it } != null }
        assertEquals(Intent.ACTION_VIEW, other.action)

        val txt = NoteTesting.upload("todo.txt", "buy milk".toByteArray(), encrypted = true)
        o.action("openFile", JSONObject().put("fileKey", txt).put("originalName", "todo.txt").put("isEncrypted", true))
        val view = started(o)
        assertEquals(WebActivity::class.java.name, view.component!!.className)
        assertEquals("buy milk", URL(view.getStringExtra(BaseWebActivity.KEY_URL)).readText())
    }

    /** What the app hands the page in its address: the note key, the token and the addresses to build on. */
    private fun info(o: Opened) = JSONObject(String(Base64.getDecoder().decode(o.web.lastLoadedUrl.substringAfter("info="))))

    @Test
    fun aPictureOfTheNoteShowsFullScreen() {
        // The picture is uploaded before open, so the backend already holds it when the page asks
        // for it.
        val picture = javaClass.getResourceAsStream("/note-picture.png")!!.readBytes()
        val key = NoteTesting.upload("photo.png", picture, encrypted = false)
        val o = open()
        // the page shows ![image](key) at info.jump + key and hands that address over when tapped
        o.action("imageClick", JSONObject().put("src", info(o).getString("jump") + key).put("isEncrypted", false))
        // PhotoViewActivity is built from the intent the tap started, and the shown picture is
        // compared by its top-left pixel with a local decode of the same bytes.
        val photo = Robolectric.buildActivity(PhotoViewActivity::class.java, started(o)).setup().get().findViewById<ImageView>(R.id.pv_photo)
        until { photo.drawable != null }
        // The drawable is a TransitionDrawable whose second layer holds the loaded bitmap.
        val shown = ((photo.drawable as TransitionDrawable).getDrawable(1) as BitmapDrawable).bitmap
        assertEquals(BitmapFactory.decodeByteArray(picture, 0, picture.size).getPixel(0, 0), shown.getPixel(0, 0))
    }

    @Test
    fun theRecordingPlaysFromTheBackendStream() {
        val recording = "ID3 a recording".toByteArray()
        val key = NoteTesting.upload("call.mp3", recording, encrypted = true)
        // note is replaced before open, so the screen opens the note whose source is the
        // recording's key.
        note = NoteTesting.addNote("Call", "we called", noteType = 1, source = key)
        val o = open()
        // the page plays extra.source's key from info.api + note/audio/stream/
        assertArrayEquals(recording, URL(info(o).getString("api") + "note/audio/stream/" + key).readBytes())
    }

    @Test
    fun theMenuCopiesAndDeletesTheNote() {
        val o = open()
        o.screen.binding.ivMore.performClick()
        until { o.screen.supportFragmentManager.findFragmentByTag("createNoteOperateDialog")?.view != null }
        val menu = o.screen.supportFragmentManager.findFragmentByTag("createNoteOperateDialog")!!.requireView()
        menu.findViewById<View>(R.id.ll_copy_note).performClick()
        val copied = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        // The copy is the title, a space, a newline and the content, for example Meeting then
        // Budget approved and the image reference.
        assertEquals("Meeting \nBudget approved\n![image](k1)", copied.toString())

        menu.findViewById<View>(R.id.ll_delete).performClick()
        // Deleting asks for confirmation in a dialog; btn_agree confirms it, then the screen
        // finishes.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree).performClick()
        until { o.screen.isFinishing }
        assertEquals(app.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast())
        // The list is fetched from the backend; a null data or item list counts as the note being
        // gone.
        assertTrue(runBlocking { HomeRepository().getNoteList(null) }.data?.items.orEmpty().none { it.noteId == note.noteId })
    }

    /** The home underneath takes the note back: its template sheet opens, and confirming regenerates the note. */
    @Test
    fun regeneratingFromTheMenuGoesThroughTheHomesTemplateSheet() {
        HomeV3Activity.start(app)
        // The home is built from the intent start recorded, so it is alive underneath the detail
        // screen when the note is handed back.
        val homeScreen = Robolectric.buildActivity(HomeV3Activity::class.java, shadowOf(app).nextStartedActivity).setup()
        try {
            val home = homeScreen.get()
            // The home must have the note in its adapter before the detail screen hands it back.
            until { home.adapter.getAdapterData().any { it.noteId == note.noteId } }
            val o = open()
            o.screen.binding.ivMore.performClick()
            until { o.screen.supportFragmentManager.findFragmentByTag("createNoteOperateDialog")?.view != null }
            o.screen.supportFragmentManager.findFragmentByTag("createNoteOperateDialog")!!.requireView().findViewById<View>(R.id.ll_regenerate).performClick()
            // Regenerate closes the detail screen at once; the rest happens on the home.
            assertTrue(o.screen.isFinishing)

            // The sheet counts as ready once its template list has more than one item; the confirm
            // tap then sends the regeneration.
            until { home.supportFragmentManager.findFragmentByTag("RecordCategorySelectFragment")?.view?.findViewById<RecyclerView>(R.id.rv_temp)?.adapter?.itemCount ?: 0 > 1 }
            home.supportFragmentManager.findFragmentByTag("RecordCategorySelectFragment")!!.requireView().findViewById<View>(R.id.tv_comfirm).performClick()
            // Regeneration is observed on the server: the note's stored text gains the Template:
            // marker.
            until { NoteTesting.serverText(note.noteId!!)?.contains("Template: ") == true }
        } finally {
            // The home is torn down even when an assertion fails, so it does not outlive this
            // test.
            homeScreen.pause().stop().destroy()
        }
    }

    @Test
    fun aNoteIsSharedAsALink() {
        // another app on the phone takes shared text
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "other.app"; name = "other.app.Share" } })
        val o = open()
        o.screen.binding.ivShare.performClick()
        until { o.screen.supportFragmentManager.findFragmentByTag("NoteShareDialog")?.view != null }
        val sheet = o.screen.supportFragmentManager.findFragmentByTag("NoteShareDialog")!!.requireView()

        sheet.findViewById<View>(R.id.ll_share_copy_link).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The link arrives after a backend call, hence the wait; the copy starts with the title
        // and the content joined by a space.
        until { clipboard.primaryClip?.getItemAt(0)?.text?.contains("https://app.example/#/share?shareId=") == true }
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.startsWith("Meeting Budget approved"))

        // Each later reopen of the sheet is spaced by this sleep as well.
        Thread.sleep(510) // the share button takes one tap in half a second
        o.screen.binding.ivShare.performClick()
        until { o.screen.supportFragmentManager.findFragmentByTag("NoteShareDialog")?.view != null }
        o.screen.supportFragmentManager.findFragmentByTag("NoteShareDialog")!!.requireView().findViewById<View>(R.id.ll_share_to_wechat).performClick()
        until { ShadowToast.getTextOfLatestToast() == "请先安装微信" }

        Thread.sleep(510)
        o.screen.binding.ivShare.performClick()
        until { o.screen.supportFragmentManager.findFragmentByTag("NoteShareDialog")?.view != null }
        o.screen.supportFragmentManager.findFragmentByTag("NoteShareDialog")!!.requireView().findViewById<View>(R.id.ll_share_to_system).performClick()
        lateinit var chooser: Intent
        until { shadowOf(o.screen).nextStartedActivity?.also { chooser = it } != null }
        // The system share starts a chooser whose EXTRA_INTENT is the ACTION_SEND carrying the
        // link as EXTRA_TEXT; the ResolveInfo added above gives that send a target.
        val link = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(link.startsWith("https://app.example/#/share?shareId="))
    }

    @Test
    fun aNoteIsExportedAsAPdfAndShared() {
        val o = open()
        o.screen.binding.ivMore.performClick()
        until { o.screen.supportFragmentManager.findFragmentByTag("createNoteOperateDialog")?.view != null }
        // A recording's 导出 swaps the operations for the export choices.
        val sheet = o.screen.supportFragmentManager.findFragmentByTag("createNoteOperateDialog")!!.requireView()
        // The sheet first shows the note operations; export hides them and shows the export
        // choices in the same sheet.
        assertTrue(sheet.findViewById<View>(R.id.ll_copy_note).isShown && !sheet.findViewById<View>(R.id.ll_export_text).isShown)
        sheet.findViewById<View>(R.id.ll_export).performClick()
        assertTrue(!sheet.findViewById<View>(R.id.ll_copy_note).isShown && sheet.findViewById<View>(R.id.ll_export_text).isShown)
        sheet.findViewById<View>(R.id.ll_export_text).performClick()
        until { o.screen.supportFragmentManager.findFragmentByTag("NoteExportTextDialog")?.view != null }
        o.screen.supportFragmentManager.findFragmentByTag("NoteExportTextDialog")!!.requireView().findViewById<View>(R.id.ll_export_pdf).performClick()
        lateinit var chooser: Intent
        until { shadowOf(o.screen).nextStartedActivity?.also { chooser = it } != null }
        // The chooser wraps an ACTION_SEND whose EXTRA_STREAM is the content Uri of the generated
        // PDF, read back through the content resolver.
        val file = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            .getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        // ISO-8859-1 maps each byte to one char, so the binary file can be searched for the header
        // and the origin text without decoding errors.
        val pdf = app.contentResolver.openInputStream(file)!!.readBytes().toString(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("we talked"))
        assertTrue(file.lastPathSegment!!.endsWith(".pdf"))
    }
}

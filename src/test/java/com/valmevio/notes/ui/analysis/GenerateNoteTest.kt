package com.valmevio.notes.ui.analysis

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.crypto.AesCtrCipher
import app.crypto.EncryptKeyStore
import app.db.NotesDatabaseHelper
import app.network.ApiClientProvider
import app.repository.LinkAnalysisRepository
import app.util.NotesMapper
import app.webbridge.NotesDraftRepository
import app.webbridge.UuidGenerator
import com.valmevio.notes.R
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.db.NotesDraftsBean
import com.valmevio.notes.bean.event.RegenerateNoteEvent
import com.valmevio.notes.bean.notes.FileAnalysisBean
import com.valmevio.notes.bean.notes.NotesBeanNetwork
import com.valmevio.notes.ui.MemberPayActivity
import com.valmevio.notes.ui.NoteTesting
import com.valmevio.notes.ui.RecordCategorySelectV2Fragment
import com.valmevio.notes.ui.wudong.DraftBoxActivity
import host.BackendRule
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import media.streaming.StreamingPlayerManager
import java.time.Duration

/** Choosing a template and generating the note: the template sheet, the analysis sheet, the backend. */
@RunWith(RobolectricTestRunner::class)
class GenerateNoteTest {
    @get:Rule
    val backend = BackendRule()
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var host: AppCompatActivity

    @Before
    fun open() {
        NoteTesting.signIn(backend.server)
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /** What the record sheet hands on: the recording (MP3) and its live transcript. */
    private fun recording(path: String = File(app.cacheDir, "rec.mp3").apply { writeBytes(ByteArray(16000) { it.toByte() }) }.path) =
        FileAnalysisBean().copyFrom(NotesMapper.toDto(NotesDraftsBean(noteType = 1, recordDuration = 2, oriFilePath = path,
            createTime = System.currentTimeMillis() / 1000, text = "<span>Hello team. We ship on Friday.</span>",
            uuid = UuidGenerator.randomUpperCaseUUID())), null)

    private fun sheet(tag: String) = host.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun templateSheet(bean: FileAnalysisBean, regenerate: Boolean = false): RecordCategorySelectV2Fragment {
        RecordCategorySelectV2Fragment.newInstance(bean, regenerate).show(host.supportFragmentManager, "templates")
        // The sheet is ready once the backend's templates are listed (the first one selected).
        NoteTesting.until { templates()?.adapter?.itemCount ?: 0 > 1 }
        return sheet("templates") as RecordCategorySelectV2Fragment
    }

    private fun templates() = sheet("templates")?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_temp)

    /** The view in the list's laid-out rows that shows this text, or null. */
    private fun showing(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { showing(view.getChildAt(it), text) }
        else -> null
    }

    private fun confirm() = sheet("templates")!!.requireView().findViewById<TextView>(R.id.tv_comfirm)

    /** The user's notes as the backend lists them. */
    private fun notes(): List<NotesBeanNetwork> =
        runBlocking { ApiClientProvider.apiService.getNoteList(page = "1", pageSize = "50") }.body()!!.data!!.items.orEmpty()

    @Test
    fun aTemplateTurnsARecordingIntoANoteThatOpens() {
        templateSheet(recording())
        confirm().performClick()

        NoteTesting.until { sheet("FileAnalysisMultiModalH5Fragment") != null }
        val note = waitForNote()
        assertEquals(1, note.templateId)
        val content = String(AesCtrCipher.decryptWithNoteEncryptionKey(note.content, EncryptKeyStore.getEncryptKey())!!)
        assertTrue(content, content.contains("Hello team.") && content.contains("Template: Summary"))

        // The note opens 3 s after the stream's end reaches the sheet, which may come after the backend has the note.
        var opened: Intent? = null
        NoteTesting.until {
            opened = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == "com.valmevio.notes.ui.NoteDetailPreloadV2Activity" }
            opened != null
        }
        assertEquals(note.noteId.toString(), opened!!.getStringExtra("id"))
    }

    @Test
    fun aMembersTemplateSendsAFreeUserToPaymentAndGeneratesNothing() {
        templateSheet(recording())
        // The sheet's list shows the backend's templates; the user scrolls to the member-only one and taps it.
        templates()!!.scrollToPosition(templates()!!.adapter!!.itemCount - 1)
        var row: View? = null
        NoteTesting.until { row = showing(templates()!!, "Interview report"); row != null }
        generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        confirm().performClick()

        NoteTesting.until { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(MemberPayActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(sheet("FileAnalysisMultiModalH5Fragment"))
        assertEquals(0, notes().size)
    }

    @Test
    fun aMissingRecordingFailsBeforeUploadAndLeavesADraft() {
        val bean = recording(File(app.cacheDir, "gone.mp3").path)
        templateSheet(bean)
        confirm().performClick()

        NoteTesting.until { sheet("FileAnalysisMultiModalH5Fragment") != null }
        NoteTesting.until {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            sheet("FileAnalysisMultiModalH5Fragment") == null
        }
        assertEquals(0, notes().size)
        assertEquals(2, NotesDatabaseHelper.queryNotesByDraftUuid(bean.uuid)!!.status)
    }

    @Test
    fun regeneratingANoteHandsTheChosenTemplateToTheHome() {
        val events = mutableListOf<RegenerateNoteEvent>()
        val subscriber = object {
            @Subscribe
            fun on(event: RegenerateNoteEvent) { events += event }
        }
        EventBus.getDefault().register(subscriber)
        try {
            templateSheet(recording().apply { noteId = 42; templateId = 1 }, regenerate = true)
            confirm().performClick()
        } finally {
            EventBus.getDefault().unregister(subscriber)
        }
        assertEquals(1, events.size)
        assertEquals(42, events[0].bean!!.noteId)
        assertEquals(1, events[0].bean!!.templateId)
        assertNull(sheet("FileAnalysisMultiModalH5Fragment"))
    }

    @Test
    fun aNotesRecordingPlaysFromTheBackendsStream() {
        val recording = ByteArray(9000) { (it % 251).toByte() }
        val key = NoteTesting.upload("rec.mp3", recording, encrypted = true)
        val added = runBlocking { LinkAnalysisRepository().addNote(noteType = 1, source = key, audioDuration = 3) }.data!!

        val url = NotesMapper.toDto(added, LoginInfo.uid).audioUrl
        assertTrue(url, url.startsWith(backend.server.url() + "/api/v1/note/audio/stream/"))
        assertArrayEquals(recording, URL(url).readBytes())
        StreamingPlayerManager.play(app, added.noteId.toString(), url)
        assertTrue(StreamingPlayerManager.isPlayingSource(added.noteId.toString()))
        StreamingPlayerManager.stop()
        StreamingPlayerManager.release()
    }

    @Test
    fun aPictureDraftIsResumedFromTheDraftBox() {
        val picture = File(app.cacheDir, "draft.png")
        picture.outputStream().use { android.graphics.Bitmap.createBitmap(32, 24, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val draft = NotesDraftsBean(noteType = 2, oriFilePath = picture.path, createTime = System.currentTimeMillis() / 1000,
            callWord = "read the board", uuid = UuidGenerator.randomUpperCaseUUID())
        FileAnalysisMultiModalH5Activity.start(host, NotesMapper.toDto(draft), null) // as the draft box does
        val started = shadowOf(host).nextStartedActivity
        Robolectric.buildActivity(FileAnalysisMultiModalH5Activity::class.java, started).setup()

        val note = waitForNote()
        assertEquals(2, note.noteType)
        val content = String(AesCtrCipher.decryptWithNoteEncryptionKey(note.content, EncryptKeyStore.getEncryptKey())!!)
        assertTrue(content, content.contains("A picture of"))
    }

    @Test
    fun aRecordingWhoseUploadIsRefusedIsListedInTheDraftBoxToRetryOrDelete() {
        repeat(2) {
            backend.server.refuseOnce("file/upload")
            templateSheet(recording())
            confirm().performClick()
            NoteTesting.until { sheet("FileAnalysisMultiModalH5Fragment") != null }
            NoteTesting.until { sheet("FileAnalysisMultiModalH5Fragment") == null }
        }
        val box = Robolectric.buildActivity(DraftBoxActivity::class.java).setup().get()
        val list = box.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_drafts)
        NoteTesting.until { list.childCount == 2 }

        list.getChildAt(0).findViewById<android.view.View>(R.id.iv_delete).performClick()
        NoteTesting.until { list.childCount == 1 && NotesDraftRepository.getAllDrafts().size == 1 }
        list.getChildAt(0).findViewById<android.view.View>(R.id.iv_retry).performClick()
        Robolectric.buildActivity(FileAnalysisMultiModalH5Activity::class.java, shadowOf(box).nextStartedActivity).setup()

        assertEquals(1, waitForNote().noteType)
        assertEquals(1, notes().size)
        assertEquals(0, NotesDraftRepository.getAllDrafts().size)
    }

    /** Runs the main looper until the backend holds a generated note. */
    private fun waitForNote(): NotesBeanNetwork {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            notes().firstOrNull { it.status == NotesBeanNetwork.STATUS_SUCCESS }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no note was generated")
    }
}

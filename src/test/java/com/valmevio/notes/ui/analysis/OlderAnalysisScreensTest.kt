package com.valmevio.notes.ui.analysis

import com.valmevio.notes.ui.waitUntil
import android.content.Intent
import android.graphics.Bitmap
import android.widget.TextView
import app.util.NotesMapper
import app.webbridge.UuidGenerator
import com.valmevio.notes.R
import com.valmevio.notes.bean.db.NotesDraftsBean
import com.valmevio.notes.bean.notes.NotesDraftsDto
import com.valmevio.notes.bean.notes.NotesBeanNetwork
import com.valmevio.notes.ui.NoteTesting
import app.network.ApiClientProvider
import host.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The link, picture and file-analysis screens of other app versions. */
@RunWith(RobolectricTestRunner::class)
class OlderAnalysisScreensTest {
    @get:Rule
    val backend = BackendRule()
    private val app get() = RuntimeEnvironment.getApplication()

    @Suppress("DEPRECATION")
    private fun startedBean(intent: Intent) = intent.getSerializableExtra("bean") as NotesDraftsDto

    @Test
    fun theLinkScreenHandsTheLinkToTheAnalysisScreen() {
        val activity = Robolectric.buildActivity(LinkAnalysisPreActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.et_link).text = "see https://example.org/a?id=7 here"
        activity.findViewById<TextView>(R.id.tv_comfirm).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FileAnalysisMultiModalH5Activity::class.java.name, started.component!!.className)
        assertEquals("https://example.org/a?id=7", startedBean(started).link)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePictureScreenHandsThePictureToTheAnalysisScreen() {
        val intent = Intent(app, PicAnalysisPreActivity::class.java).putExtra(PicAnalysisPreActivity.KEY_PIC, "/sdcard/board.png")
        val activity = Robolectric.buildActivity(PicAnalysisPreActivity::class.java, intent).setup().get()
        activity.findViewById<TextView>(R.id.et_call_word).text = "read the board"
        activity.findViewById<TextView>(R.id.tv_comfirm).performClick()
        val bean = startedBean(shadowOf(activity).nextStartedActivity)
        assertEquals(2 to "/sdcard/board.png", bean.noteType to bean.oriFilePath)
        assertEquals("read the board", bean.callWord)
    }

    private fun pictureDraft(): Intent {
        val picture = File(app.cacheDir, "board.png")
        picture.outputStream().use { Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val draft = NotesDraftsBean(noteType = 2, oriFilePath = picture.path, createTime = System.currentTimeMillis() / 1000,
            uuid = UuidGenerator.randomUpperCaseUUID())
        return Intent().putExtra("bean", NotesMapper.toDto(draft))
    }

    private fun until(condition: () -> Boolean) = waitUntil(6_000, condition)

    /** Starts [screen] on a picture draft; it shows [steps] and runs the analysis into a note on the backend. */
    private fun <T : android.app.Activity> analyse(screen: Class<T>, steps: Int, step: Int) {
        NoteTesting.signIn(backend.server)
        val activity = Robolectric.buildActivity(screen, pictureDraft().setClass(app, screen)).setup().get()
        assertEquals(activity.getString(steps), activity.findViewById<TextView>(step).text.toString())
        // The task may end before the screen subscribes (it then sees only the last event).
        until { activity.findViewById<TextView>(R.id.tv_ai_note).isEnabled || activity.isFinishing }
        until { notes().any { it.status == NotesBeanNetwork.STATUS_SUCCESS && it.noteType == 2 } }
    }

    private fun notes(): List<NotesBeanNetwork> =
        runBlocking { ApiClientProvider.apiService.getNoteList(page = "1", pageSize = "50") }.body()!!.data!!.items.orEmpty()

    @Test
    fun theFileAnalysisScreenTurnsAPictureIntoANote() = analyse(FileAnalysisActivity::class.java, R.string.pic_upload, R.id.tv_file_upload)

    @Test
    fun theH5FileAnalysisScreenTurnsAPictureIntoANote() = analyse(FileAnalysisH5Activity::class.java, R.string.pic_analysis, R.id.tv_file_analysis)
}

/*
 * Checks older note pages that show a note in a WebView and turn the page's shareImage action into
 * an image URL. Each test builds the activity with a note id extra and asserts that the WebView
 * loaded a note route. It then plays the page's part by sending shareImage through the H5Bridge
 * under "webkit", and waits until the WebView's last loaded URL is ImageUtil.buildUrl of the given
 * file key. The local-cache screens read a note added by NoteTesting.addNote, while the other
 * screens get a fixed id that the test never creates.
 */
package com.valmevio.notes.ui

import android.content.Intent
import app.webbridge.H5Bridge
import app.webbridge.ImageUtil
import com.valmevio.notes.ui.NoteTesting.until
import host.BackendRule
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

@RunWith(RobolectricTestRunner::class)
class OldNotePagesTest {
    @get:Rule
    val backend = BackendRule()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // A signed-in user with the note key is set up before each test.
        NoteTesting.signIn(backend.server)
    }

    @Test
    fun noteShareH5LocalCacheShowsTheImageThePageMakes() {
        // The note goes to the server and to the local database, where this screen reads it by a
        // string id.
        val note = NoteTesting.addNote("标题", "正文")
        val screen = Robolectric.buildActivity(NoteShareH5LocalCacheActivity::class.java,
            Intent(app, NoteShareH5LocalCacheActivity::class.java).putExtra(NoteShareH5LocalCacheActivity.KEY_ID, note.noteId.toString())).setup().get()
        val web = shadowOf(screen.webView)
        assertTrue(web.lastLoadedUrl.contains("note?info="))
        (web.getJavascriptInterface("webkit") as H5Bridge).sendAction("""{"action":"shareImage","params":"{\"fileKey\":\"k1\"}"}""")
        // shareImage's params is JSON text inside a string, not an object; its fileKey k1 becomes
        // a URL that is loaded into the same WebView.
        until { web.lastLoadedUrl == ImageUtil.buildUrl("k1") }
    }

    @Test
    fun noteShareH5ShowsTheImageThePageMakes() {
        val screen = Robolectric.buildActivity(NoteShareH5Activity::class.java,
            Intent(app, NoteShareH5Activity::class.java).putExtra(NoteShareH5Activity.KEY_NOTE_ID, 7)).setup().get()
        val web = shadowOf(screen.webView)
        assertTrue(web.lastLoadedUrl.contains("note?info="))
        (web.getJavascriptInterface("webkit") as H5Bridge).sendAction("""{"action":"shareImage","params":"{\"fileKey\":\"k2\"}"}""")
        until { web.lastLoadedUrl == ImageUtil.buildUrl("k2") }
    }

    @Test
    fun noteDetailShowsTheNotePageAndItsShareButtonOpensTheShareScreen() {
        val note = NoteTesting.addNote("标题", "正文")
        val screen = Robolectric.buildActivity(NoteDetailActivity::class.java,
            Intent(app, NoteDetailActivity::class.java).putExtra(NoteDetailActivity.KEY_NOTE_ID, note.noteId)).setup().get()
        assertTrue(shadowOf(screen.webView).lastLoadedUrl.contains("note?info="))
        screen.findViewById<android.view.View>(com.valmevio.notes.R.id.iv_share).performClick()
        // The share button's intent is read at once, with no looper idle.
        assertEquals(NoteShareH5Activity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun noteShareH5LocalCache2OpensTheFetchedNoteThenShowsItsImage() {
        val note = NoteTesting.addNote("标题", "正文")
        val screen = Robolectric.buildActivity(NoteShareH5LocalCacheActivity2::class.java,
            Intent(app, NoteShareH5LocalCacheActivity2::class.java).putExtra(NoteShareH5LocalCacheActivity2.KEY_ID, note.noteId.toString())).setup().get()
        val web = shadowOf(screen.webView)
        // This screen first evaluates an openDetail call in the page; shareImage is sent only
        // after that.
        until { web.lastEvaluatedJavascript?.contains("openDetail") == true }
        (web.getJavascriptInterface("webkit") as H5Bridge).sendAction("""{"action":"shareImage","params":"{\"fileKey\":\"k3\"}"}""")
        until { web.lastLoadedUrl == ImageUtil.buildUrl("k3") }
    }
}

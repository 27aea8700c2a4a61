/*
 * Tests two share paths against the test backend: the long-image screen, opened with the URL of an
 * uploaded picture, and the shared-note page, whose WebView talks to the app through an H5Bridge.
 * Long-image tests click the share or save row, then read the started chooser intent or the last
 * toast. Shared-page tests send bridge actions and check which activity starts and with which
 * extras. They also call the WebViewClient's onPageFinished by hand to see when the key script is
 * evaluated. signIn runs before each test and reads the test picture that both uploading and the
 * share check use.
 */
package com.valmevio.notes.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import app.webbridge.H5Bridge
import app.webbridge.ImageUtil
import com.valmevio.notes.R
import com.valmevio.notes.ui.NoteTesting.until
import com.valmevio.notes.ui.wudong.PhotoViewActivity
import host.BackendRule
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NoteShareTest {
    @get:Rule
    val backend = BackendRule()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Filled in signIn; the same bytes are uploaded and later compared with what the share stream
     * gives back.
     */
    private lateinit var picture: ByteArray

    @Before
    fun signIn() {
        NoteTesting.signIn(backend.server)
        // The !! fails the setup if the picture resource is missing from the test classpath.
        picture = javaClass.getResourceAsStream("/note-picture.png")!!.readBytes()
    }

    /** The long image as the note page hands it over (shareImage with the uploaded picture's key). */
    private fun openLongImage(): NoteShareH5V2Activity {
        // Uploaded unencrypted, so the bytes the server keeps are the resource bytes themselves.
        val key = NoteTesting.upload("note.png", picture, encrypted = false)
        return Robolectric.buildActivity(NoteShareH5V2Activity::class.java,
            Intent(app, NoteShareH5V2Activity::class.java).putExtra(NoteShareH5V2Activity.KEY_URL, ImageUtil.buildUrl(key))).setup().get()
    }

    @Test
    fun aNoteSharedAsALongImageGoesToTheSystemShareSheet() {
        val screen = openLongImage()
        screen.findViewById<android.view.View>(R.id.ll_share).performClick()

        // The chooser is read only once the screen is finishing.
        until { screen.isFinishing }
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent in EXTRA_INTENT; the typed getParcelableExtra
        // returns null if it is absent, and the !! then fails.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val image = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The shared URI must open through the content resolver and give back exactly the uploaded
        // bytes.
        assertArrayEquals(picture, app.contentResolver.openInputStream(image)!!.readBytes())
    }

    @Test
    fun aLongImageIsSavedToTheGallery() {
        val screen = openLongImage()
        screen.findViewById<android.view.View>(R.id.ll_save).performClick()
        // Any toast ends the wait and its text is checked afterwards, so a wrong toast fails the
        // assertion instead of timing out.
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
    }

    private fun openShared(): Pair<NoteSharelActivity, H5Bridge> {
        // The link carries a share id and inApp=true; the screen must load it unchanged.
        val link = "https://app.example/#/share?shareId=1a&inApp=true"
        val screen = Robolectric.buildActivity(NoteSharelActivity::class.java,
            Intent(app, NoteSharelActivity::class.java).putExtra(NoteSharelActivity.KEY_URL, link)).setup().get()
        val web = shadowOf(screen.webView)
        assertEquals(link, web.lastLoadedUrl)
        // The bridge is the object registered under "webkit", as in the editor tests.
        return screen to web.getJavascriptInterface("webkit") as H5Bridge
    }

    @Test
    fun aNoteSharedWithMeOpensItsPageAndItsPicturesAndOriginalText() {
        val (screen, page) = openShared()

        page.sendAction("""{"action":"imageClick","params":{"src":"https://app.example/p.png","isEncrypted":false}}""")
        // The started intent is read right after the action, with no looper idle in between.
        val photo = shadowOf(screen).nextStartedActivity
        assertEquals(PhotoViewActivity::class.java.name, photo.component!!.className)
        assertEquals("https://app.example/p.png", photo.getStringExtra(PhotoViewActivity.KEY_IMAGE_URI))

        page.sendAction("""{"action":"openOriginContent","params":{"noteType":4,"originContent":"what was said"}}""")
        // The started intent is used to build the text screen, whose text view must show the
        // original content.
        val origin = Robolectric.buildActivity(NoteOriTextActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals("what was said", origin.findViewById<TextView>(R.id.tv_note_content).text.toString())

        // noteType picks the screen: 4 opened the plain-text one above, while 1 with HTML content
        // opens the web one.
        page.sendAction("""{"action":"openOriginContent","params":{"noteType":1,"originContent":"<span>speaker 1</span>"}}""")
        assertEquals(NoteOriTextWebActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun theNoteKeyGoesToTheSharePageAndNotToAPageItLinksTo() {
        val (screen, _) = openShared()
        val web = shadowOf(screen.webView)

        // The client's onPageFinished is called by hand for a URL other than the one loaded.
        web.webViewClient.onPageFinished(screen.webView, "https://example.org/elsewhere")
        // Running the main looper's posted work makes sure a late script would have been evaluated
        // before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // No script with aesKey may be evaluated for the other page; orEmpty covers the case where
        // nothing was evaluated yet.
        assertFalse(web.lastEvaluatedJavascript.orEmpty().contains("aesKey"))
        web.webViewClient.onPageFinished(screen.webView, web.lastLoadedUrl)
        // Finishing the loaded share URL does lead to a script with aesKey.
        until { web.lastEvaluatedJavascript.orEmpty().contains("aesKey") }
    }

    @Test
    fun thePageOfASharedNoteShowsTheErrorViewWhenItFails() {
        val (screen, page) = openShared()
        page.sendAction("""{"action":"onError","params":{}}""")
        // The error view starts hidden and must turn visible after the page reports onError.
        until { screen.findViewById<android.view.View>(R.id.in_error).visibility == android.view.View.VISIBLE }
    }
}

/*
 * Robolectric tests of the note attachment viewers. An encrypted picture uploaded to the backend
 * must be downloaded, decrypted to a local file and shown full screen by PhotoViewActivity. A
 * local path that does not exist must give a toast and close the screen. PDFViewActivity.start
 * must open the viewer titled with the given name, and its back button must close it.
 */
package com.valmevio.notes.ui.wudong

import android.content.Intent
import android.widget.TextView
import app.webbridge.FileUtil
import app.webbridge.ImageUtil
import app.webbridge.Md5Util
import com.github.chrisbanes.photoview.PhotoView
import com.valmevio.notes.R
import com.valmevio.notes.ui.NoteTesting
import com.valmevio.notes.ui.NoteTesting.until
import host.BackendRule
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NoteAttachmentsTest {
    @get:Rule
    val backend = BackendRule()
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun anEncryptedPictureOfANoteIsDownloadedDecryptedAndShownFullScreen() {
        NoteTesting.signIn(backend.server)
        val picture = javaClass.getResourceAsStream("/note-picture.png")!!.readBytes()
        val key = NoteTesting.upload("photo.png", picture, encrypted = true)

        // The decode flag is set because the upload above was encrypted.
        val screen = Robolectric.buildActivity(PhotoViewActivity::class.java,
            Intent(app, PhotoViewActivity::class.java).putExtra(PhotoViewActivity.KEY_IMAGE_URI, ImageUtil.buildUrl(key))
                .putExtra(PhotoViewActivity.KEY_IS_NEED_DECODE, true)).setup().get()

        // The decrypted copy is expected in the "pic" folder, named by the MD5 of the picture's
        // url, so the test can find it without asking the screen.
        val plain = File(FileUtil.getFilePath(app, "pic", false, Md5Util.getMD5(ImageUtil.buildUrl(key))))
        until { plain.exists() && screen.findViewById<PhotoView>(R.id.pv_photo).drawable != null }
        // A byte-for-byte match proves decryption exactly undoes the upload's encryption.
        assertArrayEquals(picture, plain.readBytes())
    }

    @Test
    fun aMissingLocalPictureSaysSoAndCloses() {
        // No sign-in is needed here, because the uri is a local path that does not exist.
        val screen = Robolectric.buildActivity(PhotoViewActivity::class.java,
            Intent(app, PhotoViewActivity::class.java).putExtra(PhotoViewActivity.KEY_IMAGE_URI, "/no/such/picture.png")).setup().get()
        assertEquals(app.getString(R.string.image_not_found), ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aPdfOpensInTheViewerUnderItsName() {
        // A bare PDF header and end marker are enough, since only the title and closing are
        // checked.
        val pdf = File(app.cacheDir, "report.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // start only records the intent on the host; that intent is then replayed into a real
        // PDFViewActivity.
        PDFViewActivity.start(host, pdf.absolutePath, "Report.PDF")
        val intent = org.robolectric.Shadows.shadowOf(host).nextStartedActivity
        val screen = Robolectric.buildActivity(PDFViewActivity::class.java, intent).setup().get()
        assertEquals("Report.PDF", screen.findViewById<TextView>(R.id.tv_title).text.toString())
        screen.findViewById<android.view.View>(R.id.iv_back).performClick()
        assertTrue(screen.isFinishing)
    }
}

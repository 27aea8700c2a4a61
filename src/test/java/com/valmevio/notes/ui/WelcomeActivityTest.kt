package com.valmevio.notes.ui

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import android.os.Looper
import android.util.Base64
import android.widget.TextView
import app.crypto.EncryptKeyStore
import app.webbridge.PrefKeys
import host.BackendRule
import backend.Notes
import com.valmevio.notes.R
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.UserBean
import com.valmevio.notes.bean.notes.JumpPageBean
import com.valmevio.notes.bean.notes.SharedMediaBean
import com.valmevio.notes.util.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    @get:Rule
    val backend = BackendRule()
    private val server get() = backend.server
    private val app get() = RuntimeEnvironment.getApplication()

    private fun signIn(token: String) {
        MMKVUtil.put("APP_PRIVACY_AGREEMENT", true)
        MMKVUtil.put(PrefKeys.userInfoKey, UserBean(phone = "13800000000", uid = "u1", session_id = token))
    }

    private fun launch(intent: Intent = Intent(app, WelcomeActivity::class.java)) =
        Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup()

    /** Runs the main looper until the app starts another screen; the start's network call runs on IO. */
    private fun nextScreen(): Intent {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no screen started")
    }

    /** A file as another app shares it: a content URI of the app's FileProvider. */
    private fun shared(file: File) = FileProvider.getUriForFile(app, "com.valmevio.notes.fileprovider", file)

    private fun button(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)

    @Test
    fun firstLaunchAsksForThePrivacyAgreementOnce() {
        launch()
        assertEquals(app.getString(R.string.privacy_alert_title), button(R.id.dialog_title).text.toString())

        button(R.id.btn_agree).performClick()

        assertTrue(MMKVUtil.get<Boolean>("APP_PRIVACY_AGREEMENT") == true)
        assertEquals(LoginSelectActivity::class.java.name, nextScreen().component!!.className)
        ShadowDialog.reset()
        launch()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aSignedInUsersFirstLaunchGoesHomeOnceAgreedAndAnIntentBeforeThatWaits() {
        MMKVUtil.put(PrefKeys.userInfoKey, UserBean(phone = "13800000000", uid = "u1", session_id = server.addUser("13800000000")))
        val screen = launch()
        screen.newIntent(Intent(app, WelcomeActivity::class.java))

        button(R.id.btn_agree).performClick()

        assertEquals(HomeV3Activity::class.java.name, nextScreen().component!!.className)
    }

    @Test
    fun decliningTwiceClosesTheApp() {
        launch()
        button(R.id.btn_disagree).performClick()
        assertEquals(app.getString(R.string.privacy_realert_title), button(R.id.dialog_title).text.toString())

        val exit = object : SecurityManager() {
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
            override fun checkPermission(perm: Permission) {}
        }
        System.setSecurityManager(exit)
        try {
            assertThrows(SecurityException::class.java) { button(R.id.btn_disagree).performClick() }
        } finally {
            System.setSecurityManager(null)
        }
        assertFalse(MMKVUtil.get<Boolean>("APP_PRIVACY_AGREEMENT") == true)
    }

    @Test
    fun withoutACachedUserTheStartGoesToLoginSelection() {
        MMKVUtil.put("APP_PRIVACY_AGREEMENT", true)
        launch()
        assertEquals(LoginSelectActivity::class.java.name, nextScreen().component!!.className)
    }

    @Test
    fun anAcceptedTokenGoesHome() {
        signIn(server.addUser("13800000000"))
        launch()
        assertEquals(HomeV3Activity::class.java.name, nextScreen().component!!.className)
    }

    @Test
    fun aRefusedTokenClearsTheLoginAndTheNoteKey() {
        signIn("stale-token")
        EncryptKeyStore.setEncryptKey("key")
        launch()

        assertEquals(LoginSelectActivity::class.java.name, nextScreen().component!!.className)
        assertNull(LoginInfo.userInfo)
        assertEquals("", EncryptKeyStore.getEncryptKey())
        assertNotNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aShareLinkOpensItsNoteFromHome() {
        val token = server.addUser("13800000000")
        signIn(token)
        val noteId = Notes.addNote(server, token, 4, "分享的笔记", "正文")
        val info = Base64.encodeToString("""{"path":"/note","params":{"noteId":$noteId}}""".toByteArray(), Base64.NO_WRAP)
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/#/share?info=$info")))

        val home = nextScreen()
        assertEquals(HomeV3Activity::class.java.name, home.component!!.className)
        assertEquals(JumpPageBean("/note", """{"noteId":$noteId}"""), home.getSerializableExtra(HomeV3Activity.KEY_JUMP_PAGE))
        val controller = Robolectric.buildActivity(HomeV3Activity::class.java, home).setup()
        val note = nextScreen()
        assertEquals(NoteDetailPreloadV2Activity::class.java.name, note.component!!.className)
        assertEquals("$noteId", note.getStringExtra(NoteDetailPreloadV2Activity.KEY_ID))
        controller.pause().stop().destroy()
    }

    @Test
    fun aSharedAudioFileGoesHomeAndAnUnsupportedOneFallsBack() {
        MMKVUtil.put("APP_PRIVACY_AGREEMENT", true)
        val audio = File(app.cacheDir, "talk.mp3").apply { writeBytes(ByteArray(16)) }
        launch(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, shared(audio)))
        val media = nextScreen().getParcelableExtra<SharedMediaBean>(HomeV3Activity.KEY_SHARED_MEDIA)
        assertEquals("mp3", media!!.extension)

        val text = File(app.cacheDir, "notes.txt").apply { writeText("x") }
        launch(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, shared(text)))
        val home = nextScreen()
        assertEquals("不支持的文件格式", ShadowToast.getTextOfLatestToast())
        assertNull(home.getParcelableExtra<SharedMediaBean>(HomeV3Activity.KEY_SHARED_MEDIA))
    }
}

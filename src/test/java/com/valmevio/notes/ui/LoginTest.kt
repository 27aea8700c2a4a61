/*
 * Drives the phone-code and WeChat login screens under Robolectric against the backend that
 * BackendRule starts, and checks where each path leaves the app. A code login builds LoginActivity
 * with the agreement flag, types a number and taps send, then builds VerifyCodeLoginActivity from
 * the intent that tap started, and reads the code to type back from the backend server. awaitValue
 * is the shared wait: it advances the main looper's clock in steps so that posted callbacks run
 * while requests finish on other threads. Success is judged by the next started activity and by
 * the login cached in LoginInfo and MMKV.
 */
package com.valmevio.notes.ui

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import android.widget.TextView
import app.crypto.EncryptKeyStore
import app.webbridge.PrefKeys
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.valmevio.notes.R
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.UserBean
import com.valmevio.notes.util.MMKVUtil
import com.valmevio.notes.web.WebActivity
import com.valmevio.notes.wxapi.WXEntryActivity
import host.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Only the backend rule is used, not LoggedIn, so no user is cached by a rule and each login
     * goes through the screens.
     */
    @get:Rule
    val backend = BackendRule()
    private val app get() = RuntimeEnvironment.getApplication()
    private val phone = "13800000000"

    /** Runs the main looper, its clock too, until [what] gives a value; the requests run on IO. */
    private fun <T> awaitValue(what: () -> T?): T {
        // Allows at most 100 rounds of 50 ms looper time plus a 50 ms sleep, so about 5 s before
        // it gives up; the first non-null value ends the wait.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            what()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /**
     * Takes the next started intent from the application's shadow; each call consumes one, so two
     * screens started in a row need two calls.
     */
    private fun nextScreen() = awaitValue { shadowOf(app).nextStartedActivity }

    private fun loginScreen(agreed: Boolean) =
        Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)
            .putExtra(LoginActivity.KEY_IS_CHECK, agreed)).setup().get()

    /**
     * Reaches the code screen as a user does: the send tap on a ticked screen starts
     * VerifyCodeLoginActivity, and that intent, extras included, builds the returned activity.
     */
    private fun verifyScreen(): VerifyCodeLoginActivity {
        val login = loginScreen(agreed = true)
        login.findViewById<EditText>(R.id.editTextUsername).setText(phone)
        login.findViewById<TextView>(R.id.buttonSendCode).performClick()
        return Robolectric.buildActivity(VerifyCodeLoginActivity::class.java, nextScreen()).setup().get()
    }

    /**
     * Fills the six one-digit boxes in order from the first six characters of code, so code must
     * have at least six characters.
     */
    private fun VerifyCodeLoginActivity.enter(code: String) {
        listOf(R.id.et_otp_1, R.id.et_otp_2, R.id.et_otp_3, R.id.et_otp_4, R.id.et_otp_5, R.id.et_otp_6)
            .forEachIndexed { i, id -> findViewById<EditText>(id).setText(code[i].toString()) }
    }

    @Test
    fun aPhoneNumberAndTheSmsCodeLogIn() {
        val verify = verifyScreen()
        // The code exists on the server only after the send request from verifyScreen has reached
        // it, so it is polled rather than read once.
        val code = awaitValue { backend.server.loginCode(phone) }

        verify.enter(code)

        assertEquals(HomeV3Activity::class.java.name, nextScreen().component!!.className)
        assertEquals(phone, LoginInfo.userInfo!!.phone)
        // The token the app reports must equal the session id in the persisted UserBean, which
        // ties the in-memory login to the cached one.
        assertEquals(LoginInfo.getAuthToken(), MMKVUtil.get<UserBean>(PrefKeys.userInfoKey)!!.session_id)
        assertNotEquals("", EncryptKeyStore.getEncryptKey())
    }

    @Test
    fun aWrongCodeShowsTheServersMessageAndStays() {
        val verify = verifyScreen()
        // Waiting for the code makes sure the send request has finished before the wrong code is
        // typed.
        awaitValue { backend.server.loginCode(phone) }

        verify.enter("000000")

        // The message comes from the backend's answer, so the toast is polled; no toast yet gives
        // null and the wait continues.
        awaitValue { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("Wrong") } }
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(verify.isFinishing)
    }

    @Test
    fun theCodeIsAskedOnlyForAFullNumberWithTheAgreementTicked() {
        // With seven digits the send button stays disabled; with the full number it is enabled,
        // but as the box is unticked the tap shows a dialog and starts no screen.
        val login = loginScreen(agreed = false)
        val send = login.findViewById<TextView>(R.id.buttonSendCode)
        login.findViewById<EditText>(R.id.editTextUsername).setText("1380000")
        assertFalse(send.isEnabled)

        login.findViewById<EditText>(R.id.editTextUsername).setText(phone)
        send.performClick()
        awaitValue { ShadowDialog.getLatestDialog() }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun weChatLogsInWithTheCodeItHandsBack() {
        val select = Robolectric.buildActivity(LoginSelectActivity::class.java,
            Intent(app, LoginSelectActivity::class.java).putExtra(LoginSelectActivity.KEY_IS_CHECK, true)).setup().get()
        select.findViewById<android.view.View>(R.id.ll_wx_login).performClick()
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())

        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // The login is completed by handing WXEntryActivity a successful SendAuth response
        // carrying a code, as the SDK would after authorization.
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-auth-1" })

        assertEquals(HomeV3Activity::class.java.name, nextScreen().component!!.className)
        assertTrue(LoginInfo.getAuthToken().isNotEmpty())
        assertTrue(entry.isFinishing)
    }

    @Test
    fun theAgreementLinksOpenTheLegalPages() {
        val select = Robolectric.buildActivity(LoginSelectActivity::class.java).setup().get()
        val text = select.findViewById<TextView>(R.id.tv_agreement).text as Spanned
        // Every ClickableSpan in the agreement text is clicked in turn and the intent it starts is
        // collected, so the checks cover however many links the text holds.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)

        val urls = links.map {
            it.onClick(select.findViewById(R.id.tv_agreement))
            shadowOf(app).nextStartedActivity
        }
        assertTrue(urls.all { it.component!!.className == WebActivity::class.java.name })
        // Only the part after index.html is compared, and as a set, so neither the asset base nor
        // the order of the links matters.
        assertEquals(setOf("#/legal/terms", "#/legal/noteprivacy"),
            urls.map { it.getStringExtra(com.valmevio.notes.web.BaseWebActivity.KEY_URL)!!.substringAfter("index.html") }.toSet())
    }
}

/*
 * Exercises the settings screen under a rule chain in which the backend rule wraps LoggedIn, so
 * the server starts before the login and stops after it. Tests tap rows, then read popup menus,
 * dialogs, toasts, started intents and app-wide state: night mode, the saved language, the push
 * token, the recording length, the login info and the note key. The color scheme and push token
 * tests put their stores back at the end so later tests start from the same values. pickFromPopup
 * needs the popup that the last tap opened, so it is called right after the tap.
 */
package com.valmevio.notes.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import app.audio.ContinuousAudioRecorder
import app.crypto.EncryptKeyStore
import app.webbridge.ColorSchemeManager
import app.webbridge.LanguageManager
import com.valmevio.notes.R
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.ui.wudong.ContactUsActvity
import com.valmevio.notes.web.BaseWebActivity
import com.valmevio.notes.web.WebActivity
import host.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The settings screen, started as the drawer's settings entry starts it.
 */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    /**
     * Plain fields, not rules, so only the chain below applies them, and in a fixed order.
     */
    private val backend = BackendRule()
    private val login = LoggedIn(backend)

    /**
     * outerRule(backend).around(login) runs the backend's setup first and its teardown last.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(login)

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * setup() takes the screen to resumed before any row is tapped.
     */
    private fun open(): Activity = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()

    /**
     * requireViewById throws on a missing id, so a wrong id fails at the lookup rather than as a
     * later null.
     */
    private fun <T : View> Activity.view(id: Int): T = requireViewById(id)

    /** Picks a row of the popup menu the last tap opened. */
    private fun pickFromPopup(position: Int) {
        val content = shadowOf(app).latestPopupWindow.contentView
        // The popup's content is not laid out by itself in the test, so it is measured within 1000
        // by 2000 and laid out by hand; without that the RecyclerView has no view holders and the
        // !! fails.
        content.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        content.layout(0, 0, content.measuredWidth, content.measuredHeight)
        content.requireViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * nextStartedActivity takes the intent off the queue, so each call returns the next started
     * screen.
     */
    private fun nextScreen(from: Activity) = shadowOf(from).nextStartedActivity

    @Test
    fun theDarkThemeIsAppliedAndKept() {
        val activity = open()
        activity.view<View>(R.id.ll_color_scheme).performClick()
        // Row 2 is the dark scheme, as the two assertions below show.
        pickFromPopup(2)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(activity.getString(R.string.color_scheme_dark), activity.view<TextView>(R.id.tv_color_scheme).text.toString())

        // A restart applies the kept scheme again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // init applies the saved scheme again after night mode was reset by hand.
        ColorSchemeManager.init(app)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(ColorSchemeManager.isDrakMode())
        ColorSchemeManager.saveColorSchemePosition(0)
        // The saved position is set back to 0 and applied, so later tests do not start in dark
        // mode.
        ColorSchemeManager.init(app)
    }

    @Test
    fun theLanguageIsAppliedAndKept() {
        // The home is built and paused so it sits under the settings screen while the language
        // changes.
        val home = Robolectric.buildActivity(HomeV3Activity::class.java, Intent(app, HomeV3Activity::class.java)).setup().pause()
        val activity = open()
        activity.view<View>(R.id.ll_system_language).performClick()
        // Row 1 is English, saved as "en".
        pickFromPopup(1)
        assertEquals("en", LanguageManager.getSavedLanguage())
        // A newly opened screen must pick up the saved language in its texts and its locale.
        val again = open()
        assertEquals(again.getString(R.string.setting_language_english), again.view<TextView>(R.id.tv_system_language).text.toString())
        assertEquals("en", again.resources.configuration.locales[0].language)
        assertEquals("Settings", again.view<TextView>(R.id.tv_title).text.toString())
        // The home under the settings comes back in English.
        home.resume()
        waitUntil { home.get().view<TextView>(R.id.tv_search).text.toString() == "Search notes" }
        // The home is taken down so it does not stay around for the rest of the test.
        home.pause().stop().destroy()

        // Switching back brings the Chinese texts back.
        again.view<View>(R.id.ll_system_language).performClick()
        pickFromPopup(0)
        // Row 0 brings back the Chinese title on a newly opened screen.
        assertEquals("设置", open().view<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun clearsTheCache() {
        // A file in the cache directory has to be gone after the clear.
        val cached = java.io.File(app.cacheDir, "old.tmp").apply { writeText("x") }
        val activity = open()
        activity.view<View>(R.id.ll_clear_cache).performClick()
        // Clearing starts only after the confirm dialog's agree button.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btn_agree).performClick()
        // The loading view shows right after the confirmation.
        assertEquals(View.VISIBLE, activity.view<View>(R.id.riv_cache_loadding).visibility)
        waitUntil { !cached.exists() }
        // The end is shown 3 s after the tap, counted from when the result reaches the screen.
        NoteTesting.until { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.clear_cache_success) }
        // The loading view is hidden by the time the success toast is shown.
        assertEquals(View.GONE, activity.view<View>(R.id.riv_cache_loadding).visibility)
    }

    @Test
    fun clearsTheChatHistory() {
        val activity = open()
        activity.view<View>(R.id.ll_clear_history).performClick()
        // The history is cleared only after the confirm dialog's agree button.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btn_agree).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.clear_history_success) }
    }

    @Test
    fun copiesTheLogs() {
        val activity = open()
        activity.view<View>(R.id.ll_copy_log).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.copy_success) }
        // The copy's progress view is hidden once the success toast has been shown.
        assertEquals(View.GONE, activity.view<View>(R.id.riv_copy_log).visibility)
        // The row keeps its label after the copy.
        val row = activity.view<android.view.ViewGroup>(R.id.ll_copy_log)
        // The row's children are searched for a shown TextView with the label, so a row left
        // showing progress in place of its label fails.
        assertTrue((0 until row.childCount).map { row.getChildAt(it) }
            .any { it is TextView && it.isShown && it.text.toString() == activity.getString(R.string.setting_copy_log) })
    }

    @Test
    fun showsThePushTokenAndSwitchesTheRecordingLength() {
        // The reg id is stored before the screen opens, so the screen can show it.
        push.PushTokenStore.setRegId("reg-123")
        val activity = open()
        waitUntil { activity.view<TextView>(R.id.tv_push_token).text.toString() == "reg-123" }
        val length = activity.view<TextView>(R.id.tv_record_duration)
        val before = recordLength()
        length.performClick()
        // Only a change is checked, not which length comes next.
        assertTrue(recordLength() != before)
        // The shown text gives the length in minutes: a length of 600000 ms gives "10".
        assertEquals(activity.getString(R.string.current_record_duration, (recordLength() / 60000).toString()), length.text.toString())
        // Reset so later tests see no push token.
        push.PushTokenStore.setRegId(null)
    }

    private fun recordLength(): Long = ContinuousAudioRecorder.recorderMaxDuration.toLong()

    @Test
    fun eachEntryOpensItsScreen() {
        val activity = open()
        // Each row id maps to the screen its tap must start.
        val screens = mapOf(
            R.id.ll_user_info to UserInfoActivity::class.java,
            R.id.cl_vip to MemberPayActivity::class.java,
            R.id.cl_personal_letter to MessageCenterActivity::class.java,
            R.id.ll_word_bank to WordBankActivity::class.java,
            R.id.ll_contact_us to ContactUsActvity::class.java,
            R.id.ll_about_us to AboutUsActvity::class.java,
            R.id.ll_user_feedback to UserFeedbackActivity::class.java,
            R.id.ll_draft_box to com.valmevio.notes.ui.wudong.DraftBoxActivity::class.java,
        )
        for ((id, screen) in screens) {
            activity.view<View>(id).performClick()
            // Each tap takes exactly one intent off the queue, so a row that started nothing would
            // read a null component.
            assertEquals(screen.name, nextScreen(activity).component?.className)
        }
        // The documentation page is on the test server, and the two legal pages are bundled
        // assets.
        val pages = mapOf(
            R.id.ll_user_shuoming to login.server.url() + "/legal/documentation?plateform=android",
            R.id.ll_user_agreement to "file:///android_asset/build/index.html#/legal/terms",
            R.id.ll_privacy_policy to "file:///android_asset/build/index.html#/legal/noteprivacy",
        )
        for ((id, url) in pages) {
            activity.view<View>(id).performClick()
            val next = nextScreen(activity)
            assertEquals(WebActivity::class.java.name, next.component?.className)
            // Each of these rows opens WebActivity with its page passed in
            // BaseWebActivity.KEY_URL.
            assertEquals(url, next.getStringExtra(BaseWebActivity.KEY_URL))
        }
    }

    @Test
    fun logsOutToLoginSelection() {
        // A key is set first, so that the logout has a key to clear.
        EncryptKeyStore.setEncryptKey("key")
        val activity = open()
        activity.view<View>(R.id.ll_logout).performClick()
        // Logging out happens only after the confirm dialog's agree button.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btn_agree).performClick()
        assertNull(LoginInfo.userInfo)
        assertEquals("", EncryptKeyStore.getEncryptKey())
        // The home, asked to go to login, opens login selection.
        Robolectric.buildActivity(HomeV3Activity::class.java, nextScreen(activity)).setup()
        // The home was built apart from the settings screen, so its started screen is read from
        // the application's queue.
        assertEquals(LoginSelectActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}

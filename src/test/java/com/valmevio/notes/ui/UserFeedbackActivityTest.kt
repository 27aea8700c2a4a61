package com.valmevio.notes.ui

import com.valmevio.notes.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import host.BackendRule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UserFeedbackActivityTest {

    private val backend = BackendRule()
    private val login = LoggedIn(backend)

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(login)

    @Test
    fun sendsFeedback() {
        val activity = Robolectric.buildActivity(UserFeedbackActivity::class.java).setup().get()
        val binding = activity.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(activity) as app.binding.UserFeedbackBinding
        assertFalse(binding.tvSubmit.isEnabled)
        binding.etUserFeedback.setText("录音结束后希望能自动生成标题")
        assertTrue(binding.tvSubmit.isEnabled)
        binding.tvSubmit.performClick()
        waitUntil { activity.isFinishing }
        assertEquals(activity.getString(R.string.feedback_suceess), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun blankFeedbackIsRefusedByTheScreen() {
        val activity = Robolectric.buildActivity(UserFeedbackActivity::class.java).setup().get()
        val binding = activity.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(activity) as app.binding.UserFeedbackBinding
        binding.etUserFeedback.setText("   ")
        binding.tvSubmit.performClick()
        assertEquals(activity.getString(R.string.please_input_feedback_content), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aRefusedLoginShowsTheBackendsMessage() {
        login.user.session_id = "expired"
        val activity = Robolectric.buildActivity(UserFeedbackActivity::class.java).setup().get()
        val binding = activity.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(activity) as app.binding.UserFeedbackBinding
        binding.etUserFeedback.setText("反馈")
        binding.tvSubmit.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Login expired, please log in again" }
        assertFalse(activity.isFinishing)
    }
}

/*
 * Checks that MemberExchangeActivity refuses an empty redeem code on its own: the rule chain
 * starts the backend first and then caches a logged-in user, and after tapping exchange with
 * nothing typed, the test asks the backend for that user's info to confirm the membership level is
 * still free.
 */
package com.valmevio.notes.ui

import android.widget.EditText
import android.widget.TextView
import com.valmevio.notes.R
import host.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MemberExchangeActivityTest {

    private val backend = BackendRule()
    private val login = LoggedIn(backend)

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(login)

    private fun memberLevel() = login.backendUser()["data"].asJsonObject["noteMemberInfo"].asJsonObject["memberLevel"].asString

    @Test
    fun anEmptyCodeIsRefusedByTheScreen() {
        val activity = Robolectric.buildActivity(MemberExchangeActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.tv_exchange).performClick()
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast())
        assertEquals("free", memberLevel())
    }
}

/*
 * Opens MemberInfoActivity for a user who has never paid, waits until the screen has filled its
 * VIP-time line from the backend, and checks that the renew button is shown and starts
 * MemberPayActivity for a result. The RuleChain makes the backend start before LoggedIn registers
 * its user there.
 */
package com.valmevio.notes.ui

import android.view.View
import host.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MemberInfoActivityTest {

    private val backend = BackendRule()
    private val login = LoggedIn(backend)

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(login)

    @Test
    fun aUserWhoIsNotAMemberSeesTheRenewEntry() {
        val activity = Robolectric.buildActivity(MemberInfoActivity::class.java).setup().get()
        waitUntil { activity.binding.tvVipTime.text.startsWith("pro会员已于") }
        assertEquals(View.VISIBLE, activity.binding.ivXufei.visibility)
        activity.binding.ivXufei.performClick()
        val pay = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MemberPayActivity::class.java.name, pay.intent.component?.className)
        assertEquals(10001, pay.requestCode)
    }
}

package com.valmevio.notes.ui

import android.view.View
import com.google.gson.JsonParser
import host.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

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

    @Test
    fun aMemberSeesTheExpiryTheBackendKeeps() {
        val connection = URL(login.server.url() + "/api/v1/note/member/redemption").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer ${login.user.session_id}")
        connection.outputStream.use { it.write("{\"code\":\"${login.server.addRedeemCode()}\"}".toByteArray()) }
        assertEquals("200", JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject["code"].asString)

        val activity = Robolectric.buildActivity(MemberInfoActivity::class.java).setup().get()
        val end = login.backendUser()["data"].asJsonObject["noteMemberInfo"].asJsonObject["endTimeInterval"].asLong
        val date = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(end * 1000))
        waitUntil { activity.binding.tvVipTime.text.toString() == "pro会员到期时间$date" }
        assertEquals(View.GONE, activity.binding.ivXufei.visibility)
        assertTrue(activity.binding.tvBindShouhuan.visibility == View.VISIBLE)
    }
}

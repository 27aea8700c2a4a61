/*
 * Exercises MemberPayActivity against a backend with a logged-in free user: the product price, the
 * Pro tab, the Alipay path, the agreement gate and redeem codes. setUp builds the screen once per
 * test and waits until the product has arrived, so every test starts from a loaded screen. The
 * payment test follows the intent chain by hand: the pay dialog starts PayActivity for a result,
 * the test builds that activity from the captured intent, lets it finish, and feeds its result
 * back with receiveResult, after which the screen asks the backend about the order.
 */
package com.valmevio.notes.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.valmevio.notes.R
import com.valmevio.notes.ui.pay.PayActivity
import com.valmevio.notes.web.BaseWebActivity
import com.valmevio.notes.web.WebActivity
import com.valmevio.notes.weiget.dialog.PayWaySelectDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import host.BackendRule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MemberPayActivityTest {

    private val backend = BackendRule()
    private val login = LoggedIn(backend)

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(login)
    private lateinit var controller: ActivityController<MemberPayActivity>
    /**
     * Read through the controller on each use, so it is valid only after setUp has built the
     * activity.
     */
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        controller = Robolectric.buildActivity(MemberPayActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MemberPayActivity::class.java)).setup()
        // The price text takes this value only once the product request has answered, so it is the
        // readiness signal for every test; a different price on the backend makes each test time
        // out here.
        waitUntil { activity.binding.tvPrice.text.toString() == "¥198/年" }
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun showsTheProductFromTheBackend() {
        assertEquals("¥298/年", activity.binding.tvOriginPrice.text.toString())
    }

    @Test
    fun theProTabShowsTheProInformation() {
        val pro = activity.binding.tabContainer.getChildAt(1)
        // The tab must have been laid out with a width and lie inside the root, so the click is
        // one a user could make.
        assertTrue(pro.width > 0 && pro.right <= activity.binding.root.width)
        pro.performClick()
        assertTrue(activity.binding.llInfo.isShown)
    }

    @Test
    fun payingWithAlipayEndsUnpaid() {
        activity.binding.ivXieyiCheck.performClick()
        activity.binding.clKaitong.performClick()
        // The dialog is a fragment found by tag; waiting until it is resumed ensures its view
        // exists before requireView is called.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("PayWaySelectDialog")?.isResumed == true }
        val dialog = activity.supportFragmentManager.findFragmentByTag("PayWaySelectDialog") as PayWaySelectDialog
        assertEquals("¥198/年", dialog.requireView().findViewById<android.widget.TextView>(R.id.tv_price).text.toString())
        dialog.requireView().findViewById<View>(R.id.tv_pay).performClick()

        lateinit var payIntent: Intent
        // Reading nextStartedActivityForResult consumes the entry, so the intent is kept in
        // payIntent to build PayActivity and to hand back later with receiveResult.
        waitUntil { shadowOf(activity).nextStartedActivityForResult?.also { payIntent = it.intent } != null }
        assertEquals(PayActivity::class.java.name, payIntent.component?.className)
        assertTrue(payIntent.getStringExtra("orderInfo")!!.contains("method=alipay.trade.app.pay"))

        // The phone has been on for a while: the SDK refuses calls within 3 s of its clock's start.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        // Built from the captured intent, PayActivity gets the same orderInfo; it is given 30 s
        // instead of the default 10 s to finish, and it must end with RESULT_OK and KEY_SUCCESS
        // false.
        val pay = Robolectric.buildActivity(PayActivity::class.java, payIntent).setup().get()
        waitUntil(30_000) { pay.isFinishing }
        val result = shadowOf(pay)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertFalse(result.resultIntent.getBooleanExtra(PayActivity.KEY_SUCCESS, true))

        // receiveResult delivers the pay result to the member screen as onActivityResult would;
        // the failure toast comes first, then the order check and the finish.
        shadowOf(activity).receiveResult(payIntent, result.resultCode, result.resultIntent)
        assertEquals(activity.getString(R.string.pay_failed), toast())
        // The backend is then asked for the order: unpaid.
        waitUntil { activity.isFinishing }
        assertEquals("支付异常", toast())
        assertEquals("free", login.backendUser()["data"].asJsonObject["noteMemberInfo"].asJsonObject["memberLevel"].asString)
    }

    @Test
    fun payingWaitsForTheAgreement() {
        activity.binding.clKaitong.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Without the agreement ticked, the tap never adds the pay dialog, even after all posted
        // work has run.
        assertNull(activity.supportFragmentManager.findFragmentByTag("PayWaySelectDialog"))
    }

    @Test
    fun theAgreementLinkOpensTheMemberAgreement() {
        activity.binding.tvMember.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, next.component?.className)
        assertEquals("file:///android_asset/build/index.html#/legal/memberAgreement", next.getStringExtra(BaseWebActivity.KEY_URL))
    }

    private fun redeem(code: String) {
        activity.binding.tvMemberExchange.performClick()
        lateinit var input: EditText
        // The field is looked up until the redeem view has been added; its parent also holds the
        // exchange button, which is clicked from there.
        waitUntil { activity.window.decorView.rootView.findViewById<EditText>(R.id.et_redeem_code)?.also { input = it } != null }
        input.setText(code)
        (input.parent as View).findViewById<View>(R.id.tv_exchange).performClick()
    }

    @Test
    fun aCodeIsRefusedAndTheUserStaysFree() {
        // The backend does not know this code, so it is refused with a toast while the screen
        // stays open and the user stays free.
        redeem("0000-0000")
        waitUntil { toast() == "兑换码无效或已使用" }
        assertFalse(activity.isFinishing)
        assertEquals("free", login.backendUser()["data"].asJsonObject["noteMemberInfo"].asJsonObject["memberLevel"].asString)
    }

    @Test
    fun anEmptyCodeIsRefusedByTheScreen() {
        redeem("")
        assertEquals("请输入兑换码", toast())
    }
}

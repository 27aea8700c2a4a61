/*
 * Tests the bracelet settings screen against a simulated bracelet and the local backend. Each test
 * signs in and turns Bluetooth on, usually connects a SimulatedBracelet, and launches
 * BraceletInfoActivity. It taps settings through BraceletTesting.tap, which spaces taps past the
 * click guard. Results are checked in three places: the toasts, the simulated bracelet's recorded
 * state, and the account read back with a direct GET using the signed-in token. Most tests that
 * connect wait for the screen's settings reads first, so their taps do not race the screen's own
 * start-up reads.
 */
package com.valmevio.notes.ui.bracelet

import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import app.repository.BraceletRepository
import app.repository.ScanBindBraceletRepository
import com.valmevio.notes.bean.notes.BraceletUserInfoBean
import com.valmevio.notes.R
import com.valmevio.notes.ui.bracelet.BraceletTesting.MAC
import com.valmevio.notes.ui.bracelet.BraceletTesting.tap
import com.valmevio.notes.ui.bracelet.BraceletTesting.until
import host.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import qf.AlarmDetailBean
import ble.SimulatedBracelet
import wf.Opcodes
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.ZoneId

/**
 * Every test starts signed in with Bluetooth granted, and BraceletTesting.reset clears the
 * bracelet and stored device afterwards.
 */
@RunWith(RobolectricTestRunner::class)
class BraceletInfoActivityTest {
    @get:Rule
    val backend = BackendRule()
    /**
     * The session token from signIn, reused to query the backend directly as the same user.
     */
    private lateinit var token: String

    @Before
    fun setUp() {
        token = BraceletTesting.signIn(backend)
        BraceletTesting.grantBluetooth()
    }

    @After
    fun tearDown() = BraceletTesting.reset()

    /**
     * Runs BraceletInfoActivity through create, start and resume and returns the instance.
     */
    private fun launch() = Robolectric.buildActivity(BraceletInfoActivity::class.java).setup().get()

    /** The screen reads the bracelet's settings on opening and again once the account's device info is in. */
    private fun settled(bracelet: SimulatedBracelet) = until("the settings read") { bracelet.commands.count { it == Opcodes.DND } >= 2 }

    /**
     * Taps the agree button of the newest dialog, which is the confirmation the restart and reset
     * actions ask for.
     */
    private fun confirm() = tap(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_agree))

    @Test
    fun settingsGoToTheConnectedBracelet() {
        val bracelet = BraceletTesting.connect()
        val screen = launch()
        settled(bracelet)

        tap(screen.findViewById(R.id.ll_do_not_disturb))
        // Do-not-disturb counts as sent once its toast shows; the bracelet flag and the switch's
        // selected state must then agree with it.
        until("do-not-disturb") { ShadowToast.getTextOfLatestToast() == "勿扰模式已开启" }
        assertTrue(bracelet.dndEnable)
        assertTrue(screen.findViewById<View>(R.id.iv_do_not_disturb_switch).isSelected)

        tap(screen.findViewById(R.id.ll_call_reminder))
        until("call alerts") { ShadowToast.getTextOfLatestToast() == "来电提醒已开启" }
        // Call alerts are checked as the lowest bit of the bracelet's notifications value.
        assertEquals(1, bracelet.notifications and 1)

        tap(screen.findViewById(R.id.ll_device_restart))
        confirm()
        // Exactly one restart must reach the bracelet after the confirmation.
        until("the restart") { bracelet.restarts == 1 }
    }

    @Test
    fun bodyDataFromTheAccountIsEditedAndSavedToItAndTheBracelet() {
        val bracelet = BraceletTesting.connect()
        // Puts body data on the account before launch, so the screen loads height 170 and weight
        // 60 from it.
        runBlocking { BraceletRepository().saveDeviceAndUserIfo(BraceletUserInfoBean(gender = 0, height = 170, weight = 60), null) }
        val screen = launch()
        val height = screen.findViewById<EditText>(R.id.et_height)
        until("the account's body data") { height.text.toString() == "170" }
        height.setText("172")

        tap(screen.findViewById(R.id.iv_save))

        // The save counts as done only when its toast shows and the bracelet has received user
        // info.
        until("the save") { ShadowToast.getTextOfLatestToast() == "保存成功" && bracelet.userInfo.isNotEmpty() }
        val user = BraceletTesting.get(backend, token, "fitness/getDeviceAndUserInfo")["data"].asJsonObject["userInfo"].asJsonObject
        assertEquals(172, user["height"].asInt)
        // Bytes 4 and 5 of the user info hold height and weight. Height is masked with 0xff
        // because 172 is stored as the signed byte -84.
        assertEquals(listOf(172, 60), listOf(bracelet.userInfo[4].toInt() and 0xff, bracelet.userInfo[5].toInt()))
        // A successful save also closes the screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aBirthdayPickedOnTheScreenIsSavedAsThatDayInSeconds() {
        BraceletTesting.connect()
        runBlocking { BraceletRepository().saveDeviceAndUserIfo(BraceletUserInfoBean(gender = 0, height = 170, weight = 60), null) }
        val screen = launch()
        until("the account's body data") { screen.findViewById<EditText>(R.id.et_height).text.toString() == "170" }

        tap(screen.findViewById(R.id.ll_birthday))
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        // DatePicker months start at 0, so (1990, 0, 1) picks 1 January 1990.
        picker.allViews.filterIsInstance<DatePicker>().single().updateDate(1990, 0, 1)
        // single throws unless exactly one button in the picker reads "确定", so the test cannot
        // press the wrong one.
        picker.allViews.filterIsInstance<Button>().single { it.text == "确定" }.performClick()
        tap(screen.findViewById(R.id.iv_save))

        until("the save") { ShadowToast.getTextOfLatestToast() == "保存成功" }
        val user = BraceletTesting.get(backend, token, "fitness/getDeviceAndUserInfo")["data"].asJsonObject["userInfo"].asJsonObject
        // Expected value: midnight of 1 January 1990 in the device's zone, counted in seconds
        // since the epoch.
        assertEquals(LocalDate.of(1990, 1, 1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond(), user["birthday"].asLong)
    }

    @Test
    fun aResetClearsTheBraceletAndUnbindsIt() {
        // Do-not-disturb starts on, so the reset has to be seen turning it off.
        val bracelet = BraceletTesting.connect().apply { dndEnable = true }
        // Binds the bracelet on the account, so the reset also has a device to unbind there.
        runBlocking { ScanBindBraceletRepository().bindDevice(MAC, "R02", "1.0.0", "R1") }
        val screen = launch()
        settled(bracelet)

        tap(screen.findViewById(R.id.ll_restore_settings))
        confirm()

        until("the unbind") { ShadowToast.getTextOfLatestToast() == "解绑成功" }
        assertFalse(bracelet.dndEnable)
        // After the unbind the account's deviceInfo comes back as JSON null.
        assertTrue(BraceletTesting.get(backend, token, "fitness/getDeviceAndUserInfo")["data"].asJsonObject["deviceInfo"].isJsonNull)
    }

    @Test
    fun theLowBatteryReminderSwitchesTheBraceletsAlarmsAndSmartRemindersListThem() {
        val bracelet = BraceletTesting.connect()
        // Two alarms with flags 0x03 and 0x01 at minute values 420 and 1260.
        bracelet.alarms = AlarmDetailBean(2, mutableListOf(AlarmDetailBean.Item(0x03, 420), AlarmDetailBean.Item(0x01, 1260)))
        val screen = launch()
        settled(bracelet)

        tap(screen.findViewById(R.id.ll_low_battery_reminder))

        until("the alarms") { ShadowToast.getTextOfLatestToast() == "低电量提醒已开启" }
        // Switching the low-battery reminder on sets bit 0x80 on each alarm: 0x03 becomes 0x83 and
        // 0x01 becomes 0x81.
        assertEquals(listOf(0x83, 0x81), bracelet.alarms.data!!.map { it.repeatAndEnable })
        tap(screen.findViewById(R.id.ll_smart_reminder))
        // The smart-reminder screen is built from the intent the tap started, so it receives
        // whatever that intent carries.
        val reminders = Robolectric.buildActivity(SmartReminderActivity::class.java, shadowOf(BraceletTesting.app).nextStartedActivity).setup().get()
        val rows = reminders.findViewById<RecyclerView>(R.id.rv_alarms)
        until("the alarms listed") { rows.childCount == 2 }
        // Minute values are shown as clock times: 420 is 7×60, so 07:00, and 1260 is 21×60, so
        // 21:00.
        assertEquals(listOf("07:00", "21:00"), (0..1).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_alarm_time).text.toString() })
        // The second alarm's switch shows as on because 0x81 has bit 0x80 set.
        assertTrue(rows.getChildAt(1).findViewById<View>(R.id.iv_alarm_switch).isSelected)

        rows.getChildAt(1).findViewById<View>(R.id.iv_alarm_switch).performClick()
        until("the switch") { ShadowToast.getTextOfLatestToast() == "已关闭提醒" }
        // Turning that switch off must clear bit 0x80 on the bracelet's second alarm.
        assertEquals(0, bracelet.alarms.data!![1].repeatAndEnable and 0x80)
    }

    @Test
    fun withoutTheBraceletSettingsAskForIt() {
        // With no bracelet connected the refusal toast is checked straight after the tap, with no
        // wait.
        val screen = launch()
        tap(screen.findViewById(R.id.ll_do_not_disturb))
        assertEquals("请先连接设备", ShadowToast.getTextOfLatestToast())
    }
}

/*
 * Robolectric tests of the bracelet scan-and-bind screen against the local backend from
 * BackendRule. Scanning must find a placed simulated bracelet, and tapping it must bind it so the
 * account holds its MAC, firmware and battery. With Bluetooth off, the screen must ask the system
 * to turn it on. The gift-bracelet address dialog must refuse an incomplete address and save a
 * complete one. Each test signs in and grants Bluetooth first, and BraceletTesting.reset() runs
 * after each.
 */
package com.valmevio.notes.ui.bracelet

import android.bluetooth.BluetoothAdapter
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmevio.notes.R
import com.valmevio.notes.bean.notes.BraceletInfoBean
import com.valmevio.notes.ui.bracelet.BraceletTesting.app
import com.valmevio.notes.ui.bracelet.BraceletTesting.until
import host.BackendRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScanBindBraceletActivityTest {
    @get:Rule
    val backend = BackendRule()
    /**
     * Sign-in token, used to read the account straight from the backend so checks do not rely on
     * what the screen says.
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
     * setup() takes the activity through create, start and resume, so it is live before the test
     * waits on it.
     */
    private fun launch() = Robolectric.buildActivity(ScanBindBraceletActivity::class.java).setup()

    @Test
    fun scanFindsTheBraceletAndATapBindsIt() {
        // Puts a simulated bracelet within reach; its firmware and battery are what the bind must
        // carry to the account, checked below.
        val bracelet = BraceletTesting.place().apply { firmwareVersion = "2.1.0"; hardwareVersion = "R02_V3"; battery = 66 }
        val screen = launch()
        val list = screen.get().findViewById<RecyclerView>(R.id.rv_device)
        // Exactly one row is expected: the one placed bracelet.
        until("the scan result") { list.childCount == 1 }
        assertEquals("R02", list.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString())

        BraceletTesting.tap(list.getChildAt(0))

        until("the bind") { ShadowToast.getTextOfLatestToast() == "绑定成功" }
        // A successful bind also closes the screen.
        assertTrue(screen.get().isFinishing)
        // The device is read back from the backend, not the app, so the assertions prove the bind
        // reached the account.
        val device = BraceletTesting.get(backend, token, "fitness/getDeviceAndUserInfo")["data"].asJsonObject["deviceInfo"].asJsonObject
        assertEquals(bracelet.device.address, device["deviceMac"].asString)
        assertEquals("2.1.0", device["firmwareVersion"].asString)
        // The bound bracelet's battery reaches the account and the screens.
        until("the battery") { BraceletInfoBean.deviceInfo?.battery == 66 }
        assertEquals(66, BraceletTesting.get(backend, token, "fitness/getDeviceAndUserInfo")["data"].asJsonObject["deviceInfo"].asJsonObject["battery"].asInt)
        screen.destroy()
    }

    @Test
    fun withBluetoothOffTheScreenAsksToTurnItOn() {
        // Bluetooth is turned off on the shadowed adapter before launch, so the screen finds it
        // off from the start.
        shadowOf(BraceletTesting.adapter).setEnabled(false)
        val screen = launch()
        // Robolectric records started activities instead of running them, so the request shows up
        // as the next started intent with ACTION_REQUEST_ENABLE.
        until("the request") { shadowOf(app).nextStartedActivity?.action == BluetoothAdapter.ACTION_REQUEST_ENABLE }
        screen.destroy()
    }

    @Test
    fun theGiftBraceletAddressIsFilledInOnceComplete() {
        val screen = launch()
        BraceletTesting.tap(screen.get().findViewById<TextView>(R.id.tv_to_clainmed))
        until("the address dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_name).setText("张三")
        dialog.findViewById<EditText>(R.id.et_phone).setText("13900000000")
        BraceletTesting.tap(dialog.findViewById<TextView>(R.id.btn_agree))
        // With a name and phone but no address, the dialog refuses with this toast and stays open,
        // so the same dialog is filled in again below.
        assertEquals("输入出收件人信息", ShadowToast.getTextOfLatestToast())

        dialog.findViewById<EditText>(R.id.et_address).setText("北京市海淀区 1 号")
        BraceletTesting.tap(dialog.findViewById<TextView>(R.id.btn_agree))

        until("the save") { ShadowToast.getTextOfLatestToast() == "保存成功" }
        // The address is checked as stored on the backend, not only by the success toast.
        val saved = BraceletTesting.get(backend, token, "fitness/deliveryAddress/detail")["data"].asJsonObject
        assertEquals("北京市海淀区 1 号", saved["address"].asString)
        screen.destroy()
    }
}

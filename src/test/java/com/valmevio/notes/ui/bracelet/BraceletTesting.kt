package com.valmevio.notes.ui.bracelet

import android.Manifest
import android.bluetooth.BluetoothManager
import android.os.Looper
import app.dispatch.BluetoothConnectionManager
import app.dispatch.BluetoothDeviceStore
import app.webbridge.PrefKeys
import ble.SimulatedBracelet
import bracelet.sync.DeviceDataUploader
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valmevio.notes.bean.LoginInfo
import com.valmevio.notes.bean.UserBean
import com.valmevio.notes.bean.notes.BraceletInfoBean
import com.valmevio.notes.util.MMKVUtil
import host.BackendRule
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** What the bracelet tests share: a signed-in user, Bluetooth, a bracelet in reach, the backend as the app sees it. */
object BraceletTesting {
    const val MAC = "C8:00:00:00:00:01"
    val app get() = RuntimeEnvironment.getApplication()
    val adapter get() = app.getSystemService(BluetoothManager::class.java).adapter

    fun signIn(backend: BackendRule): String {
        val token = backend.server.addUser("13800000000")
        MMKVUtil.put("APP_PRIVACY_AGREEMENT", true)
        val user = UserBean(phone = "13800000000", uid = "u1", session_id = token)
        MMKVUtil.put(PrefKeys.userInfoKey, user)
        LoginInfo.userInfo = user
        return token
    }

    /** Bluetooth on and its permissions granted. */
    fun grantBluetooth() {
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE
        )
        shadowOf(adapter).setState(android.bluetooth.BluetoothAdapter.STATE_ON)
        shadowOf(adapter).setEnabled(true)
    }

    /** Puts a bracelet named R02 within reach, as the start command does. */
    fun place(): SimulatedBracelet {
        val device = adapter.getRemoteDevice(MAC)
        shadowOf(device).setName("R02")
        return SimulatedBracelet.place(device)
    }

    /** A tap as a user makes it: half a second after the last, as the screens' single-click guard wants. */
    fun tap(view: android.view.View) {
        Thread.sleep(510)
        view.performClick()
    }

    /** A bracelet in reach, connected as a bind or the drawer's reconnect leaves it. */
    fun connect(): SimulatedBracelet {
        val bracelet = place()
        BluetoothConnectionManager.getInstance().connectDirectly(MAC)
        until("the link") { BluetoothConnectionManager.getInstance().isConnected && BluetoothDeviceStore.getInstance().deviceName == "R02" }
        BraceletInfoBean.updateDeviceInfo("R02", MAC, true)
        return bracelet
    }

    /** Runs the main looper until the condition holds; the app's network calls run on IO threads. */
    fun until(what: String, seconds: Int = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The backend's answer to a GET, as the signed-in user. */
    fun get(backend: BackendRule, token: String, path: String): JsonObject {
        val connection = URL(backend.server.url() + "/api/v1/" + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
    }

    fun reset() {
        DeviceDataUploader.stopAllSync()
        SimulatedBracelet.clearAll()
        BraceletInfoBean.clear()
        BluetoothDeviceStore.getInstance().deviceName = null
        BluetoothDeviceStore.getInstance().deviceAddress = null
    }
}

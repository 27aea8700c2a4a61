/*
 * Sends Bluetooth adapter state broadcasts and records the connect flag of every BluetoothEvent on
 * the default EventBus. This lets the test see the receiver reconnect and then drop the bound
 * bracelet. The test subscribes itself in setUp and unsubscribes in tearDown, before the bracelet
 * state is reset.
 */
package com.valmevio.notes.receiver

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import app.dispatch.BluetoothConnectionManager
import app.dispatch.BluetoothDeviceStore
import com.valmevio.notes.bean.event.BluetoothEvent
import com.valmevio.notes.ui.bracelet.BraceletTesting
import com.valmevio.notes.ui.bracelet.BraceletTesting.MAC
import com.valmevio.notes.ui.bracelet.BraceletTesting.app
import com.valmevio.notes.ui.bracelet.BraceletTesting.until
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BluetoothReceiverTest {
    private val events = mutableListOf<Boolean>()

    @Subscribe
    fun onBluetoothEvent(event: BluetoothEvent) {
        events.add(event.connect)
    }

    @Before
    fun setUp() {
        BraceletTesting.grantBluetooth()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        BraceletTesting.reset()
    }

    private fun bluetooth(state: Int) =
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state))

    @Test
    fun bluetoothBackOnReconnectsTheBoundBraceletAndOffDropsIt() {
        // STATE_ON must reconnect a placed simulated bracelet whose MAC is stored as the device
        // address. Its name is expected to come back as R02.
        BraceletTesting.place()
        BluetoothDeviceStore.getInstance().deviceAddress = MAC

        bluetooth(BluetoothAdapter.STATE_ON)
        until("the reconnect") { events == listOf(true) }
        assertEquals(MAC, BluetoothConnectionManager.getInstance().reConnectMac)
        assertEquals("R02", BluetoothDeviceStore.getInstance().deviceName)

        // The recorded list must then read true then false, one event per broadcast, and the
        // manager must report no connection.
        bluetooth(BluetoothAdapter.STATE_OFF)
        until("the drop") { events == listOf(true, false) }
        assertFalse(BluetoothConnectionManager.getInstance().isConnected)
    }
}

/*
 * Reacts to system Bluetooth broadcasts and acts only on adapter on/off changes. When the adapter
 * turns off, it notifies BluetoothConnectionManager, disconnects and posts BluetoothEvent(false).
 * When the adapter turns on, it reconnects to the address saved in BluetoothDeviceStore. ACL
 * connect, ACL disconnect and bond broadcasts are accepted but ignored.
 */
package com.valmevio.notes.receiver

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.dispatch.BluetoothConnectionManager
import app.dispatch.BluetoothDeviceStore
import com.valmevio.notes.bean.event.BluetoothEvent
import org.greenrobot.eventbus.EventBus

class BluetoothReceiver : BroadcastReceiver() {
    val tag = "ZT5-BluetoothReceiver"
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
            // The value defaults to -1 when the extra is missing, and -1 matches no branch, so
            // that broadcast is ignored. In-between states such as turning on or turning off are
            // ignored as well.
            val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
            when (state) {
                BluetoothAdapter.STATE_OFF -> {
                    Log.e(tag, "蓝牙关闭了 --> ")
                    BluetoothConnectionManager.getInstance().setBluetoothTurnOff(false)
                    BluetoothConnectionManager.getInstance().disconnect()
                    EventBus.getDefault().post(BluetoothEvent(false))
                }

                BluetoothAdapter.STATE_ON -> {
                    Log.e(tag, "蓝牙开启了 --> ")
                    BluetoothConnectionManager.getInstance().setBluetoothTurnOff(true)
                    // The stored address becomes the reconnect target before a direct connection
                    // to that same address is started.
                    BluetoothConnectionManager.getInstance().setReConnectMac(BluetoothDeviceStore.getInstance().deviceAddress)
                    BluetoothConnectionManager.getInstance().connectDirectly(BluetoothDeviceStore.getInstance().deviceAddress)
                }
            }
        } else if (BluetoothDevice.ACTION_ACL_CONNECTED == action) {
            // 其余广播不做处理
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED == action) {
        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED == action) {
        }
    }

}

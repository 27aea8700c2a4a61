/*
 * Listens to GATT events and turns them into app state and EventBus posts. A connection to a named
 * device saves its name and address in BluetoothDeviceStore, which BluetoothReceiver reads when it
 * reconnects. Any disconnect posts BluetoothEvent(false). Service discovery enables AlarmDevice
 * and then posts BluetoothEvent(true). Reads of the firmware or hardware revision characteristic
 * are stored on MyApplication, and each is announced with BraceletVersionEvent.
 */
package com.valmevio.notes.receiver

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import app.dispatch.BluetoothDeviceStore
import ble.BluetoothGattListener
import device.AlarmDevice
import bracelet.BraceletGattUuids
import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.bean.event.BluetoothEvent
import com.valmevio.notes.bean.event.BraceletVersionEvent
import java.nio.charset.StandardCharsets
import org.greenrobot.eventbus.EventBus
import app.webbridge.AppLog
import app.webbridge.PermissionHelper

class MyBluetoothReceiver : BluetoothGattListener() {
    val tag = "ZT5-MyBluetoothReceiver"
    @SuppressLint("MissingPermission")
    override fun connectStatue(device: BluetoothDevice?, connected: Boolean) {
        // A null device also takes the else branch, so it is reported as a disconnect.
        if (device != null && connected) {
            val must = PermissionHelper.hasBluetooth(MyApplication.getInstance())
            if (!must) {
                AppLog.e(tag, "connectStatue:没有蓝牙权限")
                return
            }
            AppLog.e(tag, "connectStatue:${device.name}")
            // Devices without a name are not stored, so the store keeps whatever name and address
            // were saved before.
            if (null != device.name) {
                BluetoothDeviceStore.getInstance().setDeviceName(device.name)
                BluetoothDeviceStore.getInstance().setDeviceAddress(device.address)
            }
        } else {
            EventBus.getDefault().post(BluetoothEvent(false))
        }
    }

    override fun onServiceDiscovered() {
        AppLog.e(tag, "onServiceDiscovered")
        AlarmDevice.getInstance().initEnable()
        EventBus.getDefault().post(BluetoothEvent(true))
    }

    override fun onCharacteristicChange(address: String?, uuid: String?, data: ByteArray?) {
    }

    override fun onCharacteristicRead(uuid: String?, data: ByteArray?) {
        if (uuid != null && data != null) {
            // Data is decoded as UTF-8 before the UUID check. Reads of any other characteristic,
            // and reads with a null uuid or null data, are dropped.
            val content = String(data, StandardCharsets.UTF_8)
            if (uuid == BraceletGattUuids.CHAR_FIRMWARE_REVISION.toString()) {
                AppLog.e(tag,content)
                MyApplication.getInstance().firmwareVersion = content
                EventBus.getDefault().post(BraceletVersionEvent())
            } else if (uuid == BraceletGattUuids.CHAR_HW_REVISION.toString()) {
                AppLog.e(tag,content)
                MyApplication.getInstance().hardwareVersion = content
                EventBus.getDefault().post(BraceletVersionEvent())
            }
        }
    }

}

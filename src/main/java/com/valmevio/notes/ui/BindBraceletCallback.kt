/*
 * Permission callback for binding a bracelet at a given address. Both results first dismiss the
 * activity snackbar; a partial grant or a denial only shows a toast. With every permission granted
 * and Bluetooth on, it shows a loading dialog, stores the address, starts a scan-and-connect, and
 * 3 seconds later replaces the loading with a retry hint.
 */
package com.valmevio.notes.ui

import android.widget.Toast
import app.dispatch.BluetoothConnectionManager
import app.dispatch.BluetoothDeviceStore
import bluetooth.BluetoothHelper
import com.hjq.permissions.OnPermissionCallback
import com.valmevio.notes.R
import app.webbridge.AppLog

class BindBraceletCallback(
    private val activity: HomeV3Activity,
    private val address: String
) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        activity.snackbar?.dismiss()
        if (allGranted) {
            val isOpenBluetooth = BluetoothHelper.isEnabledBluetooth(activity)
            // With Bluetooth off, only enableBluetooth is called; the connection is not started
            // from here, so the user must trigger binding again.
            if (!isOpenBluetooth) {
                AppLog.w(activity.TAG, "onBindShouhuanClick FALSE")
                activity.enableBluetooth()
                return
            }
            activity.showLoading(R.layout.dialog_bluetooth_link_loading)
            // The address is stored both as the current device and as the reconnect target before
            // connectWithScan starts.
            BluetoothDeviceStore.getInstance().deviceAddress = address
            BluetoothConnectionManager.getInstance().setReConnectMac(address)
            BluetoothConnectionManager.getInstance().connectWithScan(address)
            // The hint is posted without any condition, so after 3000 ms it hides the loading and
            // shows the toast whether or not the connection has finished.
            activity.binding.root.postDelayed(
                { runGrantedRetryHint(activity) },
                3000L
            )
        } else {
            Toast.makeText(activity, "请开启蓝牙相关权限", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        super.onDenied(permissions, doNotAskAgain)
        activity.snackbar?.dismiss()
        Toast.makeText(activity, "请开启蓝牙相关权限", Toast.LENGTH_SHORT).show()
    }

    companion object {
        fun runGrantedRetryHint(activity: HomeV3Activity) {
            activity.hideLoading()
            activity.showToast("请长按手环电源键震动后,再次尝试")
        }
    }

}

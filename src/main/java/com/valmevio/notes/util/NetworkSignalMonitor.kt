/*
 * Tells a listener when network quality switches between good and bad. A cellular signal-strength
 * listener and a connectivity broadcast receiver both feed updateSignalState. That method finds
 * the active network's transport, rates Wi-Fi by RSSI and cellular by signal level, and compares
 * the rating with the previous one. Only a change fires a callback; the first rating just seeds
 * the state. Both sources are registered in startMonitoring and removed in stopMonitoring, which
 * expects startMonitoring to have run first.
 */
package com.valmevio.notes.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import app.webbridge.AppLog

class NetworkSignalMonitor(
    private val context: Context,
    private val listener: NetworkSignalListener
) {
    private val telephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    /**
     * This stays null until the first rating is made, so that rating never fires a callback.
     */
    private var lastSignalGood: Boolean? = null

    /** Latest cellular reading, reused when a connectivity broadcast carries none. */
    private var lastSignalStrength: SignalStrength? = null

    interface NetworkSignalListener {
        fun onSignalBecameGood()
        fun onSignalBecameBad()
    }

    private val phoneStateListener =
        object : PhoneStateListener() { // 蜂窝信号强度监听
            override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
                super.onSignalStrengthsChanged(signalStrength)
                lastSignalStrength = signalStrength
                // The reading is cached before rating, so later connectivity broadcasts, which
                // carry no reading, can reuse it.
                updateSignalState(signalStrength)
            }
        }

    private val connectivityReceiver: BroadcastReceiver =
        object : BroadcastReceiver() { //网络状态监听
            override fun onReceive(context: Context, intent: Intent) {
                updateSignalState()
            }
        }

    private fun updateSignalState(signalStrength: SignalStrength? = null) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // With no active network, or a transport other than Wi-Fi or cellular, the rating is bad.
        val isSignalGood = when {
            capabilities == null -> false
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                val wifiManager =
                    context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val rssi = wifiManager.connectionInfo.rssi
                AppLog.d("Signal","WiFi RSSI: $rssi")
                // For example, an RSSI of -65 dBm rates good and -75 dBm rates bad.
                rssi > -70 // WiFi强度阈值
            }
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                // Without a SignalStrength, the latest reading is used; with none yet, wait for one.
                val level = (signalStrength ?: lastSignalStrength ?: return).level
                AppLog.d("Signal","Cellular level: $level")
                // Only levels 3 and 4 rate good.
                level >= 3 // 蜂窝网络强度阈值（0-4）
            }
            else -> false
        }

        // If the previous rating was true and the new one is false, onSignalBecameBad fires. An
        // unchanged rating fires nothing.
        lastSignalGood?.let {
            if (!it && isSignalGood) {
                listener.onSignalBecameGood()
            } else if (it && !isSignalGood) {
                listener.onSignalBecameBad()
            }
        }
        lastSignalGood = isSignalGood
    }

    fun startMonitoring() {
        //注册信号强度监听器
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
        //注册CONNECTIVITY_CHANGE监听器
        val connectivityIntentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        context.registerReceiver(connectivityReceiver, connectivityIntentFilter)
    }

    fun stopMonitoring() {
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        // unregisterReceiver throws IllegalArgumentException if the receiver was not registered.
        context.unregisterReceiver(connectivityReceiver)
    }
}

/*
 * Mirrors default-network availability into a StateFlow. The flow starts from a one-off check,
 * then follows the callback's onAvailable and onLost. The flow only changes between register() and
 * unregister(), which share the one callback object.
 */
package tools

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.network.NetworkUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Watches the default network through a connectivity callback; isConnected() gives its state as a flow. */
class NetworkStateMonitor(private val context: Context) {
    private val connected = MutableStateFlow(NetworkUtils.isNetworkAvailable(context))
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) { connected.value = true }
        override fun onLost(network: Network) { connected.value = false }
    }
    /**
     * A getter, so the service is looked up again on every call.
     */
    private val connectivityManager get() = context.getSystemService(ConnectivityManager::class.java)

    fun register() = connectivityManager.registerDefaultNetworkCallback(callback)

    fun unregister() = connectivityManager.unregisterNetworkCallback(callback)

    fun isConnected(): StateFlow<Boolean> = connected
}

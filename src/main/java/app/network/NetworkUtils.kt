/*
 * Reads the active network from ConnectivityManager and reports it as a label or a yes/no answer;
 * each function returns its no-network result when there is no active network or no capabilities
 * for it. The two boolean checks test different things, internet capability versus known
 * transports, so they are not exact inverses.
 */
package app.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

object NetworkUtils {
    /**
     * 获取当前网络连接类型
     * @param context Application 或 Activity Context
     * @return 返回网络类型的描述字符串，如 "WiFi", "4G", "Ethernet" 等
     */
    @SuppressLint("NewApi", "MissingPermission")
    fun getNetworkType(context: Context): String {
        // 1. 获取连接管理器
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // 2. 获取活动的网络实例 (Network)
        // 注意：activeNetwork 可能为 null (无网络)
        val network = cm.activeNetwork ?: return "No Connection"

        // 3. 获取该网络的能力 (NetworkCapabilities)
        val nc = cm.getNetworkCapabilities(network) ?: return "No Connection"
        // 4. 判断传输方式 (Wi-Fi, Cellular, Ethernet)
        return when {
            // Checks run in order, so a network reporting both Wi-Fi and cellular transport is
            // labelled WiFi.
            nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
            nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                // 蜂窝网络：按数据网络制式区分返回的类型名称，都不匹配时返回 "Mobile Data"
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                // Reading the data network type can throw SecurityException without phone-state
                // permission; that and a missing TelephonyManager both fall to
                // NETWORK_TYPE_UNKNOWN, which the else branch labels "Mobile Data".
                val type = try {
                    tm?.dataNetworkType ?: TelephonyManager.NETWORK_TYPE_UNKNOWN
                } catch (e: SecurityException) {
                    TelephonyManager.NETWORK_TYPE_UNKNOWN
                }
                when (type) {
                    TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
                    TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> "2G"
                    TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
                    TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
                    TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
                    TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
                    TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "3G"
                    TelephonyManager.NETWORK_TYPE_LTE -> "4G"
                    TelephonyManager.NETWORK_TYPE_NR -> "5G"
                    else -> "Mobile Data"
                }
            }

            // Ethernet is checked after cellular; any other transport alone, such as Bluetooth or
            // VPN, yields "Unknown".
            nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "Ethernet"
            else -> "Unknown"
        }
    }

    /**
     * 判断当前是否存在可用的网络连接
     * @param context Application 或 Activity Context
     * @return 如果有网络连接返回 true，否则返回 false
     */
    @SuppressLint("NewApi", "MissingPermission")
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // 获取网络能力快照，检查是否具备访问互联网的能力
        val network = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(network) ?: return false

        // NET_CAPABILITY_INTERNET says the network is meant to reach the internet, not that it has
        // been validated, so this can be true while requests still fail; OfflineInterceptor calls
        // this check and catches those failures separately.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * 判断当前网络是否不可用
     * @param context Application 或 Activity Context
     * @return 如果无网络返回 true，否则返回 false
     */
    @SuppressLint("NewApi", "MissingPermission")
    fun isNetworkUnavailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // 1. 获取活动的网络实例
        val network = cm.activeNetwork ?: return true

        // 2. 获取该网络的能力
        val capabilities = cm.getNetworkCapabilities(network) ?: return true

        // 3. 检查是否有有效的传输层 (Wi-Fi, Cellular, Ethernet)
        // 如果包含任意一种传输能力，则认为网络存在
        return !(capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
    }
}

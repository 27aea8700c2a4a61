package app.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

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
            nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
            nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                // 蜂窝网络：按网络能力区分返回的类型名称，都不匹配时返回 "Mobile Data"
                if (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_MMS)) "2G"
                else if (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_SUPL)) "3G"
                else if (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_DUN)) "4G"
                else if (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_IMS)) "5G"
                else "Mobile Data"
            }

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

package webscan

import app.webbridge.ResultState

/**
 * The app's last known network state and the listeners told when it is lost.
 */
object NetworkMonitor {
    @JvmField
    var netState: ResultState = ResultState.Success

    @JvmField
    var netAvailable: Boolean? = null

    private val mNetStateListener = mutableListOf<(Boolean) -> Unit>()
    private val mNetTypeListener = mutableListOf<(ResultState) -> Unit>()

    @JvmStatic
    @JvmName("access\$getMNetStateListener\$p")
    fun netStateListeners(): MutableList<(Boolean) -> Unit> = mNetStateListener

    @JvmStatic
    @JvmName("access\$getMNetTypeListener\$p")
    fun netTypeListeners(): MutableList<(ResultState) -> Unit> = mNetTypeListener
}

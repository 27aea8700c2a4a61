package app.webbridge

import android.app.Activity
import com.valmevio.notes.util.MMKVUtil

/**
 * Keeps the soft keyboard's last measured height across launches.
 */
object KeyboardHeightHelper {
    private const val KEY = "keyboard_height"

    var height = 0
        private set

    fun initHeight(activity: Activity) {
        height = MMKVUtil.get<Int>(KEY) ?: 0
    }

    fun setHeight(activity: Activity, height: Int) {
        this.height = height
        MMKVUtil.put(KEY, height)
    }
}

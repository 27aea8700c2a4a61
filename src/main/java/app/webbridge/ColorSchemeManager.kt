package app.webbridge

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import app.notes.config.MenuRegistry
import com.valmevio.notes.util.MMKVUtil

/**
 * The app's colour scheme setting: follow the system (0), light (1) or dark (2), kept in MMKV and
 * applied as AppCompat's night mode.
 */
object ColorSchemeManager {

    enum class ColorScheme(val type: String) { LIGHT("light"), DARK("dark") }

    private var appContext: Context? = null

    /** Keeps the application context and applies the saved scheme. */
    fun init(context: Context) {
        appContext = context.applicationContext
        swtichNightMode(getColorSchemePosition())
    }

    fun getColorSchemePosition(): Int = MMKVUtil.get<Int>(PrefKeys.colorSchemePositionKey) ?: 0

    fun saveColorSchemePosition(position: Int) {
        MMKVUtil.put(PrefKeys.colorSchemePositionKey, position)
    }

    fun getColorSchemeName(): String = MenuRegistry.colorSchemeList.getOrNull(getColorSchemePosition())?.name ?: ""

    fun swtichNightMode(position: Int) {
        AppCompatDelegate.setDefaultNightMode(
            when (position) {
                1 -> AppCompatDelegate.MODE_NIGHT_NO
                2 -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }

    /** Whether the app shows dark: the chosen scheme, or the system's for "follow the system". */
    fun isDrakMode(): Boolean = when (getColorSchemePosition()) {
        1 -> false
        2 -> true
        else -> appContext?.resources?.configuration?.let {
            it.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        } ?: false
    }

    fun getColorScheme(): ColorScheme = if (isDrakMode()) ColorScheme.DARK else ColorScheme.LIGHT
}

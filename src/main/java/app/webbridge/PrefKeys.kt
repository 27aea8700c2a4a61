package app.webbridge

/**
 * The MMKV keys the app stores its settings and caches under.
 */
object PrefKeys {
    const val userInfoKey = "user_info"
}

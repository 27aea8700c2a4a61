package app.webbridge

/**
 * Which build this is: the debug flavor (developer entries in the settings, note ids in lists, the
 * H5 bundle's version check) talking to the production environment.
 */
object BuildEnv {
    fun isDebugFlavor() = true

    fun isProductionEnvironment() = true
}

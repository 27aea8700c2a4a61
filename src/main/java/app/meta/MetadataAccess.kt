/*
 * Holds a public lock object for synchronizing, plus a private reference to Kotlin's Metadata
 * annotation class.
 */
package app.meta

object MetadataAccess {
    private val KOTLIN_METADATA: Class<*> = Metadata::class.java

    /**
     * 同步用的锁对象
     */
    @JvmField
    val lock: Any = Any()
}

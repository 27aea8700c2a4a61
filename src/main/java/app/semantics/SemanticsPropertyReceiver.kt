/*
 * Target that stores typed semantics values under their keys.
 */
package app.semantics

interface SemanticsPropertyReceiver {
    operator fun <T> set(key: SemanticsPropertyKey<T>, value: T)
}

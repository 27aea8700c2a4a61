/*
 * Typed keys for semantics properties, written through Kotlin property delegation and combined by
 * a merge policy. Assigning a delegated property stores the value in the receiver under this key,
 * while reading it always throws.
 */
package app.semantics

import kotlin.reflect.KProperty

class SemanticsPropertyKey<T>(
    val name: String,

    internal val mergePolicy: (T, T) -> T = PreferNonNull as (T, T) -> T
) {
    /**
     * Only the secondary constructors change this flag; the primary constructor leaves it false.
     */
    internal var isImportantForAccessibility: Boolean = false
        private set

    constructor(name: String, isImportantForAccessibility: Boolean) : this(name) {
        this.isImportantForAccessibility = isImportantForAccessibility
    }

    constructor(
        name: String,
        isImportantForAccessibility: Boolean,
        mergePolicy: (T, T) -> T
    ) : this(name, mergePolicy) {
        this.isImportantForAccessibility = isImportantForAccessibility
    }

    operator fun getValue(thisRef: SemanticsPropertyReceiver, property: KProperty<*>): T {
        return throwSemanticsGetNotSupported()
    }

    operator fun setValue(thisRef: SemanticsPropertyReceiver, property: KProperty<*>, value: T) {
        thisRef[this] = value
    }

    fun merge(a: T, b: T): T {
        return mergePolicy(a, b)
    }

    override fun toString(): String {
        return "AccessibilityKey: $name"
    }

    /**
     * Default policy that keeps the first non-null value: merge(null, 5) gives 5, merge(3, 5)
     * gives 3.
     */
    private object PreferNonNull :(Any?, Any?) -> Any? {
        override fun invoke(a: Any?, b: Any?): Any? {
            return a ?: b
        }
    }
}

private fun <T> throwSemanticsGetNotSupported(): T =
    throw UnsupportedOperationException("A semantics property is written through its delegate, not read")

/*
 * Defines a singleton protected-and-package Visibility that cannot be compared with internal. It
 * ranks above private and below other distinct visibilities, and it normalizes to public.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object ProtectedAndPackageVisibility : Visibility("protected_and_package", true) {
    override fun compareTo(visibility: Visibility): Int? {
        if (this == visibility) {
            return 0
        }
        // Getting here with Visibilities.Internal returns null, marking them as
        // incomparable.
        if (visibility === Visibilities.Internal.INSTANCE) {
            return null
        }
        // The Internal check runs first, so internal yields null whatever isPrivate reports for
        // it.
        if (Visibilities.INSTANCE.isPrivate(visibility)) {
            return 1
        }
        return -1
    }

    override fun getInternalDisplayName(): String = "protected/*protected and package*/"

    override fun normalize(): Visibility = Visibilities.Public.INSTANCE
}

package visibility

import descriptors.Visibilities
import descriptors.Visibility

/**
 * There is no compareTo override here, so ordering comes from the Visibility base class.
 */
object ProtectedStaticVisibility : Visibility(name = "protected_static", isPublicAPI = true) {
    override fun getInternalDisplayName(): String = "protected/*protected static*/"

    override fun normalize(): Visibility = Visibilities.Public
}

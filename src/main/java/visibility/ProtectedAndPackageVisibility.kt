package visibility

import descriptors.Visibilities
import descriptors.Visibility

object ProtectedAndPackageVisibility : Visibility(name = "protected_and_package", isPublicAPI = true) {
    override fun compareTo(visibility: Visibility): Int? {
        if (this == visibility) {
            return 0
        }
        // Getting here with Visibilities.ProtectedAndPackage returns null, marking them as
        // incomparable.
        if (visibility === Visibilities.ProtectedAndPackage) {
            return null
        }
        // Private visibilities rank below, and every other visibility ranks above.
        if (Visibilities.isPrivate(visibility)) {
            return 1
        }
        return -1
    }

    override fun getInternalDisplayName(): String = "protected/*protected and package*/"

    override fun normalize(): Visibility = Visibilities.Public
}

package visibility

import descriptors.Visibilities
import descriptors.Visibility

object PackageVisibility : Visibility(name = "package", isPublicAPI = false) {
    override fun compareTo(visibility: Visibility): Int? {
        if (this === visibility) {
            return 0
        }
        // Only private visibilities rank below package, and every other distinct visibility ranks
        // above it.
        if (Visibilities.isPrivate(visibility)) {
            return 1
        }
        return -1
    }

    override fun getInternalDisplayName(): String = "public/*package*/"

    override fun normalize(): Visibility = Visibilities.Public
}

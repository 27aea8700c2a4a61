/*
 * Normalizes dotted numeric version strings and compares them part by part, treating non-numeric
 * input as 1.0.0. shouldUpdate combines these: it raises the cached version to a floor, then
 * requires the online version to be newer and to share the first two parts.
 */
package app.webbridge

object VersionUtils {
    /**
     *  检查版本号是否为纯数字, 若是则补足为三位, 若不是, 则直接返回默认版本号 1.0.0
     */
    fun normalizeVersion(version: String): String {
        if (version.isBlank()) return "1.0.0"
        val parts = version.split(".")
        // Any non-numeric part, as in "1.a" or "1..2", makes the whole version fall back to
        // "1.0.0".
        if (parts.any { it.toIntOrNull() == null }) return "1.0.0"
        val filledParts = parts.map { it.toInt() }.toMutableList()
        while (filledParts.size < 3) {
            filledParts.add(0)
        }
        return filledParts.joinToString(".")
    }

    /**
     * 0:  版本相等
     * -1: version1 小于 version2
     * 1:  version1 大于 version2
     */
    fun compareVersions(version1: String, version2: String): Int {
        val normalizedVersion1 = normalizeVersion(version1)
        val normalizedVersion2 = normalizeVersion(version2)
        fun parseVersion(version: String) = version.split(".").map { it.toInt() }
        val v1Parts = parseVersion(normalizedVersion1)
        val v2Parts = parseVersion(normalizedVersion2)
        val maxLength = maxOf(v1Parts.size, v2Parts.size)
        for (i in 0 until maxLength) {
            val v1Num = v1Parts.getOrElse(i) { 0 }
            val v2Num = v2Parts.getOrElse(i) { 0 }
            if (v1Num != v2Num) {
                return v1Num.compareTo(v2Num)
            }
        }
        return 0
    }

    /**
     * 判断两个三位版本号的前两位是否相等, 且第三位是否 version1 大于 version2
     */
    fun isThirdPartGreaterIfPrefixEqual(version1: String, version2: String): Boolean {
        // Only three parts are used and extra parts are dropped: "1.2.5" vs "1.2.3" gives true,
        // "1.3.0" vs "1.2.9" gives false.
        val parts1 =
            normalizeVersion(version1).split(".").map { it.toIntOrNull() ?: 0 }.requiredSize(3)
        val parts2 =
            normalizeVersion(version2).split(".").map { it.toIntOrNull() ?: 0 }.requiredSize(3)

        val prefixEqual = parts1[0] == parts2[0] && parts1[1] == parts2[1]
        val thirdPartGreater = parts1[2] > parts2[2]
        return prefixEqual && thirdPartGreater
    }

    private fun List<Int>.requiredSize(size: Int): List<Int> {
        return List(size) { getOrElse(it) { 0 } } // Ensures the list always has exactly `size` elements
    }

    fun shouldUpdate(cacheVersion: String, onlineVersion: String): Boolean {
        val minVersion121 = "1.19.1"
        // Cached versions below "1.19.1" are compared as "1.19.1", so cache "1.5.0" with online
        // "1.19.4" returns true.
        val safeCacheVersion =
            if (compareVersions(cacheVersion, minVersion121) < 0) {
                minVersion121
            } else cacheVersion
        val onlineNumbers = onlineVersion.split(".")
        val cacheNumbers = safeCacheVersion.split(".")
        // The prefix check compares the raw text parts, so online "2.0.0" against cache "1.19.1"
        // returns false even though it is newer.
        return compareVersions(onlineVersion, safeCacheVersion) > 0 &&
                onlineNumbers.getOrNull(0) == cacheNumbers.getOrNull(0) &&
                onlineNumbers.getOrNull(1) == cacheNumbers.getOrNull(1)
    }
}

/*
 * Pairs a nullable version string with a nullable url and compares and hashes them by both values.
 */
package com.valmevio.notes.bean

data class VersionInfo(
        var version: String? = null,
        var url: String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VersionInfo) return false

        if (version != other.version) return false
        if (url != other.url) return false

        return true
    }

    /**
     * For example, an instance with a null version and a null url hashes to 0.
     */
    override fun hashCode(): Int {
        var result = version?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }
}

/*
 * Holds a shared default set of version implementations and checks the current API version against
 * a minimum major, minor and patch.
 */
package api.version

import versioning.ApiVersionInfo
import platform.DefaultVersionImplementations

/**
 * 版本实现集合
 */
@JvmField
val IMPLEMENTATIONS: VersionImplementations = DefaultVersionImplementations()

/**
 * 判断当前 API 版本是否至少为指定版本
 */
fun apiVersionIsAtLeast(major: Int, minor: Int, patch: Int): Boolean {
    return ApiVersionInfo.CURRENT.isAtLeast(major, minor, patch)
}

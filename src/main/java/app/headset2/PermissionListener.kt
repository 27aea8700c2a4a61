/*
 * Single-method callback, usable as a lambda, signalling that permission is needed.
 */
package app.headset2

fun interface PermissionListener {
    /**
     * 需要权限回调
     */
    fun needPermission()
}

/*
 * Callback contract for objects notified when a release event is dispatched.
 */
package app.listener

interface ReleaseListener {
    fun onRelease()
}

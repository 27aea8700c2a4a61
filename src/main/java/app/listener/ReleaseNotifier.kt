/*
 * Broadcasts a release event to registered listeners, newest first.
 */
package app.listener

import java.util.ArrayList

class ReleaseNotifier {

    private val listeners = ArrayList<ReleaseListener>()

    fun addListener(listener: ReleaseListener) {
        listeners.add(listener)
    }

    fun onRelease() {
        // Reverse indexing lets a listener remove itself without shifting the entries not yet
        // visited.
        for (i in listeners.indices.reversed()) {
            listeners[i].onRelease()
        }
    }

    fun removeListener(listener: ReleaseListener) {
        listeners.remove(listener)
    }
}

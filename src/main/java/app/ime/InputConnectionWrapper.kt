/*
 * Extends InputConnectionBase with final overrides that forward handler lookup and code-point
 * deletion to its delegate, and close a given connection by calling closeConnection on it.
 */
package app.ime

import kotlin.jvm.functions.Function0
import kotlin.Unit
import android.os.Handler
import android.view.inputmethod.InputConnection

open class InputConnectionWrapper(connection: InputConnection, callback: Function0<Unit>?) :
    InputConnectionBase(connection, callback) {

    final override fun getHandler(): Handler? {
        return delegate?.handler
    }

    final override fun deleteSurroundingTextInCodePoints(beforeLength: Int, afterLength: Int): Boolean {
        // Returns false when delegate is null, so the caller sees a failed deletion instead of an
        // exception.
        return delegate?.deleteSurroundingTextInCodePoints(beforeLength, afterLength) ?: false
    }

    final override fun close(connection: InputConnection) {
        connection.closeConnection()
    }
}

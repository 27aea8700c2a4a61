package app.webbridge

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Follows the soft keyboard of an activity's window: a keyboard is taken as shown when the window's
 * visible frame is more than a fifth of the decor view shorter than the decor view.
 */
class KeyBoardStateHelper(activity: Activity) {

    interface KeyBoardStateListener {
        fun onSoftKeyBoardShow(keyboardHeight: Int)
        fun onSoftKeyBoardHide()
    }

    private val decorView: View = activity.window.decorView
    private var listener: KeyBoardStateListener? = null
    private var shown = false

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val frame = Rect()
        decorView.getWindowVisibleDisplayFrame(frame)
        val keyboardHeight = decorView.height - frame.bottom
        val nowShown = keyboardHeight > decorView.height / 5
        if (nowShown != shown) {
            shown = nowShown
            if (nowShown) listener?.onSoftKeyBoardShow(keyboardHeight) else listener?.onSoftKeyBoardHide()
        }
    }

    fun addOnKeyBordStateListener(listener: KeyBoardStateListener) {
        this.listener = listener
        decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun removeOnKeyBordStateListener() {
        listener = null
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}

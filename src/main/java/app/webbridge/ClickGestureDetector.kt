package app.webbridge

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Touch listener that tells a tap from a scroll: a move past the touch slop reports
 * onScrollExceeded, a release without one reports onSingleClick. It consumes nothing.
 */
class ClickGestureDetector(private val listener: TouchGestureListener) : View.OnTouchListener {
    @JvmField
    var moved = false
    private var downX = 0f
    private var downY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val slop = ViewConfiguration.get(v.context).scaledTouchSlop
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                moved = false
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                val dy = event.y - downY
                if (!moved && (Math.abs(dx) > slop || Math.abs(dy) > slop)) {
                    moved = true
                    listener.onScrollExceeded(dx, dy)
                }
            }

            MotionEvent.ACTION_UP -> if (!moved) listener.onSingleClick(event.x, event.y, v)
        }
        return false
    }
}

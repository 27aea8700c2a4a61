/*
 * Lets any child be dragged horizontally with ViewDragHelper, clamped between 0 and the layout's
 * width. On release the child animates either to the full width or back to 0, and computeScroll
 * keeps that animation running frame by frame.
 */
package com.valmevio.notes.weiget.swipebacklib

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper

/**
 * Holds a screen's content and lets it be dragged to the right; let go past half the width, the
 * activity finishes, otherwise the content settles back.
 */
class SwipeBackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val swipeBackFactor = 0.5f

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = true

        // Allows only rightward moves; vertical position stays at the callback's default of 0.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) = left.coerceIn(0, width)

        override fun getViewHorizontalDragRange(child: View) = width

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // E.g. width 1080 puts the threshold at 540; a release at 600 settles to 1080 and
            // finishes the activity right away, not after settling.
            val finishing = releasedChild.left > width * swipeBackFactor
            dragHelper.settleCapturedViewAt(if (finishing) width else 0, 0)
            invalidate()
            if (finishing) {
                (context as? Activity)?.finish()
            }
        }
    })

    override fun onInterceptTouchEvent(ev: MotionEvent) = dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Returns true so the layout keeps receiving the rest of the gesture.
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation()
        }
    }
}

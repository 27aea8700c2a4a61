/*
 * Shows the view when the animation starts, and at the end hides it and restores its layout height
 * to originalHeight.
 */
package com.valmevio.notes.ui

import android.animation.Animator
import android.view.View

class CollapseAnimatorListener(private val view: View, private val originalHeight: Int) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        val params = view.layoutParams
        params.height = originalHeight
        // The params are reassigned rather than only mutated, so the view lays itself out again
        // with the restored height.
        view.layoutParams = params
    }

    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }

    /**
     * Nothing to do here, since Animator.cancel() also delivers onAnimationEnd, which runs the
     * cleanup.
     */
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}

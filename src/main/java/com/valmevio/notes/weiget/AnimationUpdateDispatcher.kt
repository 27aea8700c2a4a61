package com.valmevio.notes.weiget

import android.animation.ValueAnimator
import app.webbridge.ScanAnimator
import kotlin.math.PI
import kotlin.math.sin

/**
 * Update listener of the scan animation (kind 2): over each cycle the scan area swells a little and
 * shrinks back while the hint text dims and brightens.
 */
class AnimationUpdateDispatcher(private val target: ScanAnimator, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val pulse = sin(PI * (animation.animatedValue as Float)).toFloat()
        target.rootView.scaleX = 1f + 0.08f * pulse
        target.rootView.scaleY = 1f + 0.08f * pulse
        target.scanTextView.scaleX = 1f + 0.04f * pulse
        target.scanTextView.scaleY = 1f + 0.04f * pulse
        target.scanTextView.alpha = 1f - 0.4f * pulse
    }
}

/*
 * A ConstraintLayout that shows three pick buttons (file, photo and camera), reports the tapped
 * one's type string to a listener, and slides a panel in the host activity up or down by this
 * view's own height. slideUp and slideDown each cancel any running animator, then animate from the
 * stored offset currentTranslationY by plus or minus height. Each frame goes through
 * updateTranslation, which moves the panel and pads the web container. When an animation ends, or
 * is cancelled, the offset it reached is stored so the next slide continues from there. Detaching
 * cancels any running animation.
 */
package com.valmevio.notes.weiget

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.valmevio.notes.R

import app.webbridge.AppLog
import app.webbridge.DensityUtils

import app.util.setOnSingleClickListener

import app.binding.ViewUploadFileBinding

class UploadFileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this view
     * during construction.
     */
    val binding: ViewUploadFileBinding = ViewUploadFileBinding.inflate(LayoutInflater.from(context), this, true)
    var listener: OnFileSelectListener? = null


    companion object{
        const val TYPE_FILE = "file"
        const val TYPE_PHOTO = "photo"
        const val TYPE_CAMERA = "camera"
    }
    init {
        // Each button passes its own TYPE_ constant to the listener; while no listener is set,
        // taps do nothing.
        binding.llFile.setOnSingleClickListener {
            listener?.onFileSelect(TYPE_FILE)
        }
        binding.llPhoto.setOnSingleClickListener {
            listener?.onFileSelect(TYPE_PHOTO)
        }
        binding.llCamera.setOnSingleClickListener {
            listener?.onFileSelect(TYPE_CAMERA)
        }

        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener{
            override fun onViewAttachedToWindow(v: View) {
                parentView = parent as? ViewGroup
            }

            override fun onViewDetachedFromWindow(v: View) {
                parentView = null
            }

        })
    }


    /**
     * Receives one of TYPE_FILE, TYPE_PHOTO or TYPE_CAMERA.
     */
    interface OnFileSelectListener {
        fun onFileSelect(type: String)
    }



    private var animator: ValueAnimator? = null
    /**
     * Pixel offset added up across slides. It starts at 0, so a first slideUp ends at minus
     * height.
     */
    private var currentTranslationY: Float = 0f
    private var parentView: ViewGroup? = null

    @SuppressLint("NewApi")
    private fun cancelCurrentAnimation() {
        animator?.cancel()
        animator = null
    }

    // Moves the host activity's emotion panel and pads the web container to match.
    @SuppressLint("NewApi")
    private fun updateTranslation(translationY: Float) {
        val ll_web = (context as? Activity)?.findViewById<LinearLayout>(R.id.ll_web)
        val fl_emotionview_main = (context as? Activity)?.findViewById<FrameLayout>(R.id.fl_emotionview_main)!!
        fl_emotionview_main.translationY = translationY
        AppLog.e("ZT5","updateTranslation:"+translationY+","+fl_emotionview_main.height+","+ DensityUtils.px2dp(context,translationY))
        // Bottom padding is 193dp in pixels minus the offset. At density 2 that is 386px, so an
        // offset of -200 gives 586px of padding and an offset of 0 gives 386px.
        ll_web?.setPadding(0,0,0,(DensityUtils.dp2px(context,193f) - translationY).toInt())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops frames from calling updateTranslation after the view leaves the window. The cancel
        // still stores the reached offset and runs that slide's onEnd.
        cancelCurrentAnimation()
    }

    @SuppressLint("NewApi")
    fun slideDown(duration: Long = 300, onEnd: (() -> Unit)? = null) {
        // Cancel before reading currentTranslationY: cancelling runs the old animator's
        // onAnimationEnd, which keeps the offset it reached and invokes its onEnd.
        cancelCurrentAnimation()
        val startValue = currentTranslationY
        // Uses the height at call time: from offset 0 with a height of 300, the panel animates
        // from 0 to 300.
        val endValue = startValue + height

        animator = ValueAnimator.ofFloat(startValue, endValue).apply {
            this.duration = duration
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener { animation ->
                updateTranslation(animation.animatedValue as Float)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // This also runs after a cancel, so the offset is where the panel stopped.
                    currentTranslationY = animatedValue as Float
                    onEnd?.invoke()
                }
            })
            start()
        }
    }

    @SuppressLint("NewApi")
    fun slideUp(duration: Long = 300, onEnd: (() -> Unit)? = null) {
        cancelCurrentAnimation()
        val startValue = currentTranslationY
        // From 300 with a height of 300, this returns to 0. If a slideDown was cancelled at 120,
        // this goes from 120 to -180 instead.
        val endValue = startValue - height

        animator = ValueAnimator.ofFloat(startValue, endValue).apply {
            this.duration = duration
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener { animation ->
                updateTranslation(animation.animatedValue as Float)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Same end handling as in slideDown, so a cancelled slideUp also keeps the
                    // offset where it stopped.
                    currentTranslationY = animatedValue as Float
                    onEnd?.invoke()
                }
            })
            start()
        }
    }
}

/*
 * Frame that holds one full-size ImageView and spins it endlessly at a constant speed. The
 * ObjectAnimator on the image's rotation is created on the first start and reused afterwards.
 * Start and stop are no-ops when the rotation is already in the requested state.
 */
package com.valmevio.notes.weiget

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import app.webbridge.AppLog

/**
 * 控制旋转的ImageView
 */
class RotatingImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Null until the first startRotating call.
     */
    private var animator: ObjectAnimator? = null
    private val imageView: ImageView = ImageView(context)

    init {
        // 配置ImageView属性
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
        imageView.layoutParams = params
        addView(imageView)
    }

    @SuppressLint("NewApi")
    fun isRotating(): Boolean {
        // False before the first start and after a cancel.
        return animator?.isRunning ?: false
    }

    fun setImageResource(resId: Int) {
        imageView.setImageResource(resId)
    }

    /**
     * 开始旋转
     * @param dur 旋转一周的持续时间(毫秒)
     */
    @SuppressLint("NewApi")
    fun startRotating(dur: Long = 2000) {
        if (isRotating()) return

        AppLog.w("ZT5","startRotating")
        // The animator is built only once, so the dur of the first call applies to every later
        // start as well.
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f).apply {
                duration = dur
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                interpolator = LinearInterpolator()
            }
        }

        // Each start runs from 0 to 360 degrees, so after a stop the image jumps back to 0
        // degrees.
        animator?.start()
    }

    /**
     * 停止旋转
     */
    @SuppressLint("NewApi")
    fun stopRotating() {
        if (!isRotating()) return

        animator?.let {
            // cancel leaves the image at its current angle rather than resetting it.
            it.cancel()
        }
    }
}

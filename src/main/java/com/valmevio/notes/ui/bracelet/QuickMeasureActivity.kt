/*
 * Shows a quick-measure screen where a scan line sweeps down across the measure icon and back,
 * repeating until the screen closes. onCreate records the line's starting position and starts the
 * sweep. stopMeasureLineAnimation cancels the animator and puts the line back at that recorded
 * position.
 */
package com.valmevio.notes.ui.bracelet

import android.animation.ValueAnimator
import android.os.Bundle
import app.binding.QuickMeasureBinding
import app.util.setOnSingleClickListener
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity

class QuickMeasureActivity : BaseActivity() {
    private lateinit var binding: QuickMeasureBinding
    private var measureLineAnimator: ValueAnimator? = null
    private var initialLineY = 0f
    override fun barColor() = R.color.color_grey_05
    /**
     * At density 2.0, 5 dp gives 10 px.
     */
    private fun dpToPx(dp: Int): Float {
        return dp * resources.displayMetrics.density
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = QuickMeasureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
        startMeasureLineAnimation()
    }

    private fun initView() {
        // 记录扫描线的初始位置，停止动画时复位
        binding.vMeasureLine.post {
            // Read inside post because y is not final until the view has been laid out.
            initialLineY = binding.vMeasureLine.y
        }
    }

    private fun initListener() {
        binding.ivBack.setOnSingleClickListener {
            finish()
        }
    }
    fun startMeasureLineAnimation() {
        // Returns early while the current animator runs, so a second one is not started.
        if (measureLineAnimator?.isRunning == true) return
        binding.vMeasureLine.post {
            val iconTop = binding.ivMeasureIcon.y
            val iconBottom = binding.ivMeasureIcon.y + binding.ivMeasureIcon.height
            val startY = iconTop + dpToPx(5)
            // The line's own height is subtracted so its bottom edge stops 5 dp above the icon's
            // bottom. With icon y 100, icon height 200, line height 4 and density 2, this gives
            // startY 110 and endY 286.
            val endY = iconBottom - dpToPx(5) - binding.vMeasureLine.height
            // Going start to end and back makes each 2000 ms cycle finish where it began, so
            // RESTART loops without a jump.
            measureLineAnimator = ValueAnimator.ofFloat(startY, endY, startY).apply {
                duration = 2000L
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                addUpdateListener { animator ->
                    binding.vMeasureLine.y = animator.animatedValue as Float
                }
            }
            measureLineAnimator?.start()
        }
    }
    fun stopMeasureLineAnimation() {
        measureLineAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        measureLineAnimator = null
        binding.vMeasureLine.y = initialLineY
    }
    private fun startMeasurement() {
        showToast("开始测量...")
    }
    override fun onDestroy() {
        super.onDestroy()
        // Stopped here so the infinite animator stops moving the line once the activity is gone.
        stopMeasureLineAnimation()
    }
}

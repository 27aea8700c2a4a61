/*
 * Animates eight bars that shrink and grow in an endless loop, in two staggered groups. start()
 * bumps startGeneration and posts a delayed task per bar, which proceeds only if no later start()
 * has happened. The task then builds a repeating ValueAnimator that writes the bar's layout height
 * and joins animators. pause(), resume() and stop() act on that list under the isStarted and
 * isPaused flags.
 */
package com.valmevio.notes.weiget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import app.binding.ViewRecordAnimateBinding2
import app.util.ContextViewUtils

/**
 *
 * 录制动画view
 *
 */
class RecordAnimateV2View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: ViewRecordAnimateBinding2 =
        ViewRecordAnimateBinding2.inflate(LayoutInflater.from(getContext()), this, true)

    // 保存原始高度
    private var originalHeight = 0

    // 动画范围定义
    var minHeight = ContextViewUtils.dpToPx(5)
    var maxHeight = ContextViewUtils.dpToPx(17)

    // 动画控制变量
    private var isPaused = false
    private var isStarted = false
    /**
     * Each start() increments this value, and posted tasks compare it with the value they
     * captured. As a result, tasks left over from an earlier start() skip themselves after a
     * stop() and start() sequence.
     */
    private var startGeneration = 0
    private val animators = mutableListOf<ValueAnimator>()

    // 控制组动画启动延迟
    private var groupDelay = 500

    // 单次动画时长
    private var duration = 1500

    // 条形视图的引用
    private val views = mutableListOf<View>()

    init {
        views.add(binding.vAnimate0)
        views.add(binding.vAnimate1)
        views.add(binding.vAnimate2)
        views.add(binding.vAnimate3)
        views.add(binding.vAnimate4)
        views.add(binding.vAnimate5)
        views.add(binding.vAnimate6)
        views.add(binding.vAnimate7)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (originalHeight != h && h != 0) {
            originalHeight = h
            // Zero heights are ignored. A new non-zero height becomes maxHeight for later start()
            // calls only.
            maxHeight = h
        }
    }

    /**
     * 暂停动画
     */
    fun pause() {
        if (!isStarted || isPaused) return
        isPaused = true
        // Bars still in their delay are paused by startBarAnimation when they begin.
        animators.forEach { it.pause() }
    }

    /**
     * 恢复动画
     */
    fun resume() {
        if (!isStarted || !isPaused) return
        isPaused = false

        animators.forEach { it.resume() }
    }

    /**
     * 启动动画（使用持续运行的循环动画）
     */
    fun start() {
        if (isStarted) return
        isStarted = true
        val generation = ++startGeneration

        // 循环错开启动每个组的动画
        views.forEachIndexed { index, view ->
            val startHeight = maxHeight
            val endHeight = minHeight
            // The delay is (index % 2) * groupDelay, so even bars start at 0 ms and odd bars at
            // 500 ms.
            view.postDelayed(
                { if (generation == startGeneration) startBarAnimation(this, startHeight, endHeight, view) },
                (index % 2 * groupDelay).toLong()
            )
        }
    }


    /**
     * 停止所有动画
     */
    fun stop() {
        // Posted tasks stay queued after stop(). Clearing isStarted makes any that fire before the
        // next start() return early.
        isStarted = false
        isPaused = false

        // 取消所有动画并清除列表
        animators.forEach { it.cancel() }
        animators.clear()
    }

    companion object {

        /** 开始条形动画 */
        private fun startBarAnimation(
            view: RecordAnimateV2View, startHeight: Int, endHeight: Int, barView: View
        ) {
            // Exits when stop() ran after this task was posted.
            if (!view.isStarted) return
            // 创建循环动画，从最大高度到最小高度，再回到最大高度
            val animator = createLoopingAnimator(startHeight, endHeight, view, barView)
            view.animators.add(animator)
            animator.start()
            if (view.isPaused) animator.pause()
        }

        /** 创建循环动画 */
        private fun createLoopingAnimator(
            startHeight: Int,
            endHeight: Int,
            view: RecordAnimateV2View,
            barView: View
        ): ValueAnimator {
            // One cycle runs from maxHeight down to minHeight in the first half of duration and
            // back up in the second half. RESTART then begins the next cycle at maxHeight.
            return ValueAnimator.ofInt(startHeight, endHeight, startHeight).apply {
                interpolator = AccelerateDecelerateInterpolator()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                duration = view.duration.toLong()

                // 更新监听器
                addUpdateListener { animation ->
                    barView.layoutParams.height = animation.animatedValue as Int
                    barView.requestLayout()
                }

                // 动画结束时若未暂停且仍在运行则重新启动
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // These names resolve to the ValueAnimator from apply, not to the view's
                        // isPaused and isStarted.
                        if (!isPaused && isStarted) {
                            start()
                        }
                    }
                })
            }
        }

    }

}

/*
 * Draws six bars whose heights loop between a minimum and a maximum, started in three staggered
 * groups. start posts one delayed launch per bar; each launch builds an infinite ValueAnimator
 * that writes the bar's layout height and records it in animators, which pause, resume and stop
 * then drive together. isStarted, isPaused and startGeneration are shared with the delayed
 * launches so that a launch that fires after stop, or after a stop-and-restart, does nothing.
 */
package com.valmevio.notes.weiget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import app.binding.ViewRecordAnimateBinding
import app.util.dpToPx

/**
 * @Description 录制动画图标
 */
class RecordAnimateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var animatorSet: AnimatorSet? = null
    private var isStarted = false
    private var isPaused = false
    /**
     * Bumped by each stop; a delayed launch runs only if the value it captured still matches.
     */
    private var startGeneration = 0
    /**
     * Last non-zero measured height, so maxHeight is overwritten only when the height really
     * changes.
     */
    private var originalHeight = 0
    private var binding = ViewRecordAnimateBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both are read when start posts each launch, so changing them affects only later starts.
     */
    var minHeight = dpToPx(5)
    var maxHeight = dpToPx(15)
    private val views = ArrayList<View>()
    /**
     * Holds only animators launched since the last stop; stop cancels and empties it.
     */
    private val animators = mutableListOf<ValueAnimator>()

    // 每一组的启动延时
    private var groupDelay = 500
    // 完整动画时长
    private var duration = 1500

    /**
     * The order here sets each bar's index, and the index picks its start-delay group.
     */
    init {
        views.add(binding.vAnimate0)
        views.add(binding.vAnimate1)
        views.add(binding.vAnimate2)
        views.add(binding.vAnimate3)
        views.add(binding.vAnimate4)
        views.add(binding.vAnimate5)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // After layout the bars peak at the view's own height instead of the 15 dp default.
        if (originalHeight != h && h != 0) {
            originalHeight = h
            maxHeight = h
        }
    }

    fun pause() {
        // Ignored before start and when already paused, so repeated calls are harmless.
        if (!isStarted || isPaused) {
            return
        }
        isPaused = true
        for (anim in animators) {
            anim.pause()
        }
    }

    fun resume() {
        // Ignored unless started and paused.
        if (!isStarted || !isPaused) {
            return
        }
        isPaused = false
        for (anim in animators) {
            anim.resume()
        }
    }

    /**
     * 核心启动方法
     */
    fun start() {
        if (isStarted) {
            return
        }
        isStarted = true
        // The delay is (index % 3) * 500, so bars 0 and 3 start at 0 ms, bars 1 and 4 at 500 ms,
        // and bars 2 and 5 at 1000 ms.
        views.forEachIndexed { index, view ->
            val delay = (index % 3) * groupDelay
            // 在投递时取当前的高度范围
            val max = maxHeight
            val min = minHeight
            val generation = startGeneration
            view.postDelayed(
                {
                    // After start, stop and start within 500 ms, the older callbacks carry
                    // generation 0 against a current value of 1 and are skipped, so no bar gets
                    // two animators.
                    if (generation == startGeneration) {
                        launchDelayedLoop(this@RecordAnimateView, max, min, view)
                    }
                },
                delay.toLong()
            )
        }
    }

    /**
     * 核心停止方法
     */
    fun stop() {
        isStarted = false
        isPaused = false
        // Invalidates launches that are still waiting in the view's message queue.
        startGeneration++
        for (anim in animators) {
            anim.cancel()
        }
        animators.clear()
    }

    companion object {
        /**
         * Casts to Int because the animator is built with ofInt.
         */
        private fun applyAnimatedHeight(target: View, animator: ValueAnimator) {
            val animatedValue = animator.animatedValue as Int
            val layoutParams = target.layoutParams
            layoutParams.height = animatedValue
            target.requestLayout()
        }

        /**
         * 初始延时启动单条音柱循环动画
         */
        private fun launchDelayedLoop(
            view: RecordAnimateView, maxHeight: Int, minHeight: Int, target: View
        ) {
            // Skips the launch if stop ran during the delay.
            if (view.isStarted) { // 延时后检查状态
                val animator: ValueAnimator =
                    createLoopingAnimator(maxHeight, minHeight, view, target)
                view.animators.add(animator)
                animator.start()
                // A bar whose delay ends while the view is paused starts and is paused at once, so
                // it stays in step with the others.
                if (view.isPaused) {
                    animator.pause()
                }
            }
        }

        /**
         * 创建无限循环的单条动画
         */
        private fun createLoopingAnimator(
            max: Int, min: Int, view: RecordAnimateView, target: View
        ): ValueAnimator {
            // 从 maxHeight 到 minHeight 再回到 maxHeight
            val animator = ValueAnimator.ofInt(max, min, max)
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
            animator.duration = view.duration.toLong()
            // 高度更新监听
            animator.addUpdateListener { animation ->
                applyAnimatedHeight(target, animation)
            }
            // 循环动画监听
            animator.addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    // Cancelling also ends the animator, so this restarts it only while it still
                    // reports started and not paused.
                    if (!animator.isPaused && animator.isStarted) {
                        animator.start()
                    }
                }
            })

            return animator
        }

    }

}

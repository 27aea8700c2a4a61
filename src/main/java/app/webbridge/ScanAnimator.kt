/*
 * Runs an endlessly repeating 1.6-second animation over a root view and its text label, and waits
 * to start until the root view has a nonzero size. startScanAnimation ignores calls while playing
 * and re-posts itself through pendingStart while the view is unmeasured. Once sized, it builds a
 * fresh ValueAnimator via prepareAnimator, whose frames go to AnimationUpdateDispatcher, and
 * starts it. stopScanAnimation, also reached through onDestroy, drops any pending start, cancels
 * and clears the animator, and resets scale and alpha to 1.
 */
package app.webbridge

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import com.valmevio.notes.weiget.AnimationUpdateDispatcher

/**
 * 扫描动画控制器：驱动根视图与提示文字的缩放动画。
 *
 * @param rootView 根容器 View。
 * @param scanTextView 扫描提示文字 View。
 */
class ScanAnimator(
    val rootView: View,
    val scanTextView: TextView
) {
    var animatorInstance: ValueAnimator? = null

    var isPlaying = false

    /**
     * A single reused Runnable instance, so removeCallbacks in stopScanAnimation can cancel a
     * deferred start that was posted earlier.
     */
    private val pendingStart = Runnable { startScanAnimation() }

    /**
     * 初始化并准备动画对象。
     * - 设置缩放 pivot 居中
     * - 记录尺寸与 pivot 并打印日志
     * - 创建并配置 [ValueAnimator]（时长、模式、插值器、监听器）
     */
    fun prepareAnimator() {
        // Centred pivots depend on real sizes, which is why this only runs after the size check; a
        // 200x80 view pivots at (100, 40).
        rootView.pivotX = rootView.width / 2f
        rootView.pivotY = rootView.height / 2f

        scanTextView.pivotX = scanTextView.width / 2f
        scanTextView.pivotY = scanTextView.height / 2f

        println("RootView - Width: ${rootView.width}, Height: ${rootView.height}, Pivot: (${rootView.pivotX}, ${rootView.pivotY})")
        println("TextView - Width: ${scanTextView.width}, Height: ${scanTextView.height}, Pivot: (${scanTextView.pivotX}, ${scanTextView.pivotY})")

        // Each cycle animates 0 to 1; a new animator is built on every start because stopping sets
        // the field to null.
        animatorInstance = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1600
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = AccelerateDecelerateInterpolator()
            val updateHelper = AnimationUpdateDispatcher(this@ScanAnimator, 2)
            addUpdateListener(updateHelper)
        }
    }

    /**
     * 开始扫描动画。
     * - 若尺寸未测量完成，post 到视图消息队列后再启动
     * - 若已在运行则忽略
     */
    fun startScanAnimation() {
        if (isPlaying) {
            return
        }
        // Before the first layout the width or height is 0, so the start is retried after the next
        // layout pass, and isPlaying stays false until then.
        if (rootView.width == 0 || rootView.height == 0) {
            rootView.post(pendingStart)
            return
        }
        prepareAnimator()
        animatorInstance?.start()
        isPlaying = true
    }

    /**
     * 是否正在播放中。
     */
    fun isAnimating(): Boolean = isPlaying
    /**
     * 销毁时停止动画。
     */
    fun onDestroy() {
        stopScanAnimation()
    }
    /**
     * 停止扫描动画并恢复视图初始状态（scale=1, alpha=1）。
     */
    fun stopScanAnimation() {
        // The pending start must be removed first, or a queued retry would restart the animation
        // after it was stopped.
        rootView.removeCallbacks(pendingStart)
        animatorInstance?.cancel()
        animatorInstance = null
        rootView.scaleX = 1f
        rootView.scaleY = 1f
        scanTextView.scaleX = 1f
        scanTextView.scaleY = 1f
        scanTextView.alpha = 1f
        isPlaying = false
    }
}

/*
 * Turns a button into a once-per-second countdown that runs as a coroutine on the main thread.
 * While it runs, the button is disabled and shows the seconds left. The button is re-enabled with
 * its saved label when the loop ends, or right away when stopCountdown is called. Detaching the
 * view only cancels the job, so the countdown label can stay.
 */
package com.valmevio.notes.weiget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CountdownButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    private var countdownJob: Job? = null // 用于管理倒计时协程
    /**
     * Taken once at construction and taken again on each startCountdown call; resetButton writes
     * back whatever it holds last.
     */
    private var initialText: CharSequence = text // 保存初始按钮文字

    /**
     * 重置按钮状态
     */
    private fun resetButton() {
        text = initialText
        isEnabled = true
    }

    /**
     * 开始倒计时
     * @param seconds 倒计时的总时长 (秒)
     */
    fun startCountdown(seconds: Int = 60) {
        // Disabling first keeps taps from starting a second countdown while this one runs.
        isEnabled = false
        initialText = text // 保存初始文字
        // 使用协程实现倒计时逻辑
        countdownJob = CoroutineScope(Dispatchers.Main).launch {
            // Runs seconds delays. With seconds = 3 it shows 3, 2, 1, then resets after
            // about 3 s.
            for (i in seconds downTo 1) {
                if (i != 0) {
                    text = "$i s 后重新发送"
                }
                delay(1000) // 每秒更新一次
            }
            resetButton() // 倒计时结束，恢复按钮状态
        }
    }

    /**
     * 视图从窗口移除时取消倒计时
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here skips resetButton, so the button keeps its disabled state and countdown
        // text.
        countdownJob?.cancel()
    }

    /**
     * 停止倒计时
     */
    fun stopCountdown() {
        // Cancel comes before reset so the coroutine cannot overwrite the restored label after the
        // reset.
        countdownJob?.cancel()
        resetButton()
    }
}

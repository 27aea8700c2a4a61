/*
 * Keeps at most the 40 latest levels and redraws them as bars in 40 fixed slots across the width.
 */
package com.valmevio.notes.weiget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The recording level bars: each setData adds the latest volume (0..100) and the view draws the
 * recent ones as centred vertical bars.
 */
class WaveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val levels = ArrayDeque<Int>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF2F6BFF.toInt() }

    fun setData(volume: Int) {
        // Clamped first, e.g. 150 becomes 100 and -5 becomes 0; past 40 levels the oldest is
        // dropped.
        levels.addLast(volume.coerceIn(0, 100))
        while (levels.size > 40) levels.removeFirst()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (levels.isEmpty()) return
        val step = width.toFloat() / 40
        val mid = height / 2f
        levels.forEachIndexed { i, level ->
            val half = maxOf(2f, mid * level / 100f)
            canvas.drawRect(i * step + step / 4, mid - half, i * step + step * 3 / 4, mid + half, paint)
        }
    }
}

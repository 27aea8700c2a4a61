/*
 * WebView drawn inside a rounded rectangle with 24 dp corners. onSizeChanged rebuilds the clip
 * path to the new width and height, and draw clips the canvas to that path around the normal
 * drawing, so the content outside the corners is not painted.
 */
package com.valmevio.notes.weiget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.webkit.WebView
import app.util.dpToPx

/**
 * @Description 圆角Webview
 */
class RoundedWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    private val path = Path()
    private val cornerRadius = dpToPx(24)

    private fun getDp(dp: Float): Float {
        return dp * resources.displayMetrics.density
    }

    override fun draw(canvas: Canvas) {
        // Saving first and restoring to this count keeps the clip from leaking into later drawing
        // on the same canvas.
        val saveState = canvas.save()
        // 裁剪 Canvas，使子视图只绘制在圆角区域内
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restoreToCount(saveState)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 尺寸变化时重新计算路径
        path.reset()
        // 创建一个圆角矩形 Path rx ry
        path.addRoundRect(
            0f, 0f, w.toFloat(), h.toFloat(), cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW
        )

        path.close()
    }

}

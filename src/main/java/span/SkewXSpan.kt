/*
 * Adds skewX to the paint's current skew when measuring and when drawing, so widths match the
 * slanted glyphs.
 */
package span

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * 文本倾斜宽度
 */
class SkewXSpan(val skewX: Float) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) {
        paint.textSkewX = paint.textSkewX + skewX
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.textSkewX = paint.textSkewX + skewX
    }
}

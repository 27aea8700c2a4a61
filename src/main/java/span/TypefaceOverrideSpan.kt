/*
 * Replaces the paint's typeface in both measure and draw passes, so layout widths match the glyphs
 * actually drawn.
 */
package span

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * 字体设置
 */
class TypefaceOverrideSpan(val typeface: Typeface) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}

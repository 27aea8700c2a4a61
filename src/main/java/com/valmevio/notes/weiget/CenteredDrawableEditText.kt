/*
 * Keeps the start compound drawable vertically centred on the text line. After the normal draw, it
 * computes the text's vertical centre from the font metrics and baseline, then sets the drawable's
 * bounds around that centre.
 */
package com.valmevio.notes.weiget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class CenteredDrawableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val drawable = compoundDrawables[0]
        if (drawable != null) {
            val fontHeight = paint.fontMetrics.descent - paint.fontMetrics.ascent
            // Vertical center of the text. With ascent -30, descent 8 and baseline 100, this
            // gives 100 - 19 + 8 = 89.
            val baseline = baseline.toFloat() - fontHeight / 2 + paint.fontMetrics.descent
            // Top edge is the text centre minus half the drawable height, so a 20 px drawable at
            // centre 89 gets bounds 79 to 99; the left edge stays at 0.
            val drawableStart = baseline - drawable.intrinsicHeight / 2
            drawable.setBounds(0, drawableStart.toInt(), drawable.intrinsicWidth, (drawableStart + drawable.intrinsicHeight).toInt())
        }
    }
}

/*
 * Forces underline and strike-through on or off while drawing; false clears decoration set by
 * earlier spans.
 */
package span

import android.text.TextPaint
import android.text.style.CharacterStyle

class UnderlineStrikeSpan(val isUnderlineText: Boolean, val isStrikethroughText: Boolean) : CharacterStyle() {
    override fun updateDrawState(paint: TextPaint) {
        paint.isUnderlineText = isUnderlineText
        paint.isStrikeThruText = isStrikethroughText
    }
}

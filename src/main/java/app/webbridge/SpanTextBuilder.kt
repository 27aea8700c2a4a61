/*
 * Collects drawable-and-label pairs in the order they are added and joins them into one spanned
 * text when build is given a context.
 */
package app.webbridge

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Builds a text of lines, each a drawable (a coloured mark) followed by a label.
 */
class SpanTextBuilder {
    private val parts = ArrayList<Pair<Int, String>>()

    fun addImageWithText(@DrawableRes drawableRes: Int, text: String) = apply { parts.add(drawableRes to text) }

    /**
     * A resource id of 0 marks a part with no image, so build appends only its newline.
     */
    fun addNewLine() = apply { parts.add(0 to "\n") }

    fun build(context: Context): CharSequence {
        val out = SpannableStringBuilder()
        for ((res, text) in parts) {
            if (res != 0) {
                val drawable = ContextCompat.getDrawable(context, res)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    // The image span covers a single space, and a further space after it parts the
                    // mark from its label.
                    out.append(" ", ImageSpan(drawable), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(" ")
                }
            }
            out.append(text)
        }
        return out
    }
}

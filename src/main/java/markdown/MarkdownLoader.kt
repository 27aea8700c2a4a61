/*
 * Converts each line separately. The trimmed line is HTML-escaped, inline tags are added, and then
 * it is classed as a heading, list item, blank line or plain text, each ending with its own break.
 */
package markdown

import android.text.Html
import android.text.Spanned
import android.widget.TextView

/**
 * Renders Markdown text (headings, bold, italics, inline code, list items, paragraphs) into a
 * TextView through Html; fromMarkdown(text).into(textView).
 */
object MarkdownLoader {

    class Rendered(val spanned: Spanned) {
        fun into(textView: TextView) {
            textView.text = spanned
        }
    }

    fun fromMarkdown(text: String): Rendered {
        val html = text.lines().joinToString("") { raw ->
            val line = inline(Html.escapeHtml(raw.trim()))
            val heading = Regex("^(#{1,6})\\s+(.*)").find(line)
            val item = Regex("^([-*+]|\\d+\\.)\\s+(.*)").find(line)
            when {
                heading != null -> "<h${heading.groupValues[1].length}>${heading.groupValues[2]}</h${heading.groupValues[1].length}>"
                // Bullet markers become a bullet character, while numbered ones keep their number,
                // e.g. "2. milk" stays "2. milk".
                item != null -> (if (item.groupValues[1][0].isDigit()) item.groupValues[1] else "&#8226;") + " ${item.groupValues[2]}<br>"
                line.isEmpty() -> "<br>"
                else -> "$line<br>"
            }
        }
        return Rendered(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT))
    }

    /**
     * Bold runs first so its double stars are gone before italics are matched. Italics need a
     * non-space after the opening star, so a "* item" list marker survives for list detection.
     */
    private fun inline(line: String): String = line
        .replace(Regex("\\*\\*(.+?)\\*\\*"), "<b>$1</b>")
        .replace(Regex("(?<![*\\w])\\*(?!\\s)(.+?)\\*"), "<i>$1</i>")
        .replace(Regex("`(.+?)`"), "<tt>$1</tt>")
}

/*
 * Adds whole-text selection to a TextView. A long press highlights all of the text with one
 * background span, then either shows a CustomPop of the builder's items or asks the listener to
 * show its own. A plain click clears the highlight. The Builder collects the colour, the popup
 * choice and the items, and build() passes them to the constructor, which replaces the view's
 * click and long-click listeners.
 */
package com.valmevio.notes.weiget.selecttext

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Text selection on a TextView: a long press selects (all of) the text, marks it with the
 * selection colour and reports it; reset() clears the mark. The builder keeps the look options
 * and the menu items that the selection popup offers.
 */
class SelectTextHelper private constructor(private val builder: Builder) {

    /**
     * Until a listener is set, selecting and resetting still happen but nothing is reported.
     */
    interface OnSelectListener {
        fun onClick(view: View, originalText: CharSequence)
        fun onLongClick(view: View)
        fun onTextSelected(content: CharSequence)
        fun onDismiss()
        fun onClickUrl(url: String)
        fun onSelectAllShowCustomPop()
        fun onReset()
        fun onDismissCustomPop()
        fun onScrolling()
    }

    private val textView = builder.textView
    /**
     * A single span instance, so removing it by identity clears any earlier highlight.
     */
    private val span = BackgroundColorSpan(builder.selectedColor)
    private var listener: OnSelectListener? = null

    init {
        // Rewraps the current text as spannable so the casts to Spannable in selectAll and reset
        // succeed.
        textView.setText(SpannableString(textView.text), TextView.BufferType.SPANNABLE)
        textView.setOnLongClickListener {
            listener?.onLongClick(it)
            selectAll()
            // Returning true consumes the long press, so no click follows it.
            true
        }
        textView.setOnClickListener {
            reset()
            listener?.onClick(it, textView.text)
        }
    }

    fun setSelectListener(listener: OnSelectListener) {
        this.listener = listener
    }

    fun selectAll() {
        val text = textView.text as Spannable
        text.removeSpan(span)
        // Covers 0 to length with exclusive ends, so text inserted at either edge is not
        // highlighted.
        text.setSpan(span, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        listener?.onTextSelected(text.toString())
        if (builder.selectedAllNoPop) listener?.onSelectAllShowCustomPop() else showPop()
    }

    fun reset() {
        (textView.text as Spannable).removeSpan(span)
        listener?.onReset()
    }

    private fun showPop() {
        // The view's context must be an Activity; a new popup is built for every selection and
        // shown below the text view.
        val pop = CustomPop(textView.context as Activity, textView, false)
        builder.items.forEach { pop.addItem(it.first, it.second, it.third) }
        pop.show()
    }

    class Builder(val textView: TextView) {

        interface onSeparateItemClickListener : CustomPop.OnSeparateItemClickListener

        /**
         * Read only when build() creates the span, so calling setSelectedColor after build has no
         * effect.
         */
        internal var selectedColor = 0x402F6BFF
        internal var selectedAllNoPop = false
        /**
         * Items appear in the popup in the order they were added.
         */
        internal val items = ArrayList<Triple<Int, Int, CustomPop.OnSeparateItemClickListener>>()

        fun setCursorHandleColor(color: Int) = this
        fun setCursorHandleSizeInDp(size: Float) = this
        fun setSelectedColor(color: Int) = apply { selectedColor = color }
        fun setSelectAll(selectAll: Boolean) = this
        fun setScrollShow(scrollShow: Boolean) = this
        fun setSelectedAllNoPop(noPop: Boolean) = apply { selectedAllNoPop = noPop }
        fun setMagnifierShow(show: Boolean) = this
        fun setSelectTextLength(length: Int) = this
        fun setPopDelay(delay: Int) = this
        fun setPopAnimationStyle(style: Int) = this
        fun setPopSpanCount(count: Int) = this
        fun setPopStyle(@DrawableRes background: Int, @DrawableRes arrow: Int) = this

        fun addItem(@DrawableRes icon: Int, @StringRes text: Int, listener: onSeparateItemClickListener) =
            apply { items.add(Triple(icon, text, listener)) }

        fun build() = SelectTextHelper(this)
    }
}

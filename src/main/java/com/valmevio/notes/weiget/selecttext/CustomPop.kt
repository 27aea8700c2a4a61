/*
 * A popup holding one horizontal row of tappable items. Callers add items with addItem and then
 * call show, which places the row below the anchor view, or above it when the popup was built with
 * above set to true.
 */
package com.valmevio.notes.weiget.selecttext

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valmevio.notes.R

/**
 * The menu that floats over a text selection: one row of items (icon above label), each running
 * its listener and closing the menu.
 */
class CustomPop(private val activity: Activity, private val targetView: View, private val above: Boolean) :
    PopupWindow(activity) {

    interface OnSeparateItemClickListener {
        fun onClick()
    }

    private val row = LinearLayout(activity).apply {
        orientation = LinearLayout.HORIZONTAL
        setBackgroundResource(R.drawable.shape_color_4c4c4c_radius_8)
    }

    init {
        contentView = row
        width = LinearLayout.LayoutParams.WRAP_CONTENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
    }

    fun addItem(@DrawableRes icon: Int, @StringRes text: Int, listener: OnSeparateItemClickListener) {
        val item = TextView(activity).apply {
            setText(text)
            setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
            gravity = Gravity.CENTER
            // These values are raw pixels, so the spacing changes with screen density.
            setPadding(32, 16, 32, 16)
            setTextColor(0xFFFFFFFF.toInt())
            setOnClickListener {
                listener.onClick()
                dismiss()
            }
        }
        row.addView(item)
    }

    fun show() {
        // Measuring first gives the row's height before it is shown, which the upward offset
        // needs.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // When above is true, the offset is minus the anchor's height plus the popup's; e.g. a 120
        // px anchor and an 80 px popup give -200, so the popup's bottom meets the anchor's top.
        showAsDropDown(targetView, 0, if (above) -targetView.height - contentView.measuredHeight else 0, Gravity.CENTER_HORIZONTAL)
    }
}

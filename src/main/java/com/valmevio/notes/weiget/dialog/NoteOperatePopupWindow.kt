/*
 * Popup menu that lists OperateBean items in a vertical RecyclerView and reports the type of the
 * tapped item. A tap first dismisses the popup and then calls onItemClick, and every dismissal
 * stamps the shared closeTime. showAboveAnchor places the popup at the left screen edge so that
 * its bottom lines up with the anchor's bottom.
 */
package com.valmevio.notes.weiget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import adapter.OperateAdapter4
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmevio.notes.R
import com.valmevio.notes.bean.notes.OperateBean

class NoteOperatePopupWindow(
    context: Context,
    private val anchorView: View,
    private val items: List<OperateBean>,
    private val onItemClick: (Int) -> Unit
) : PopupWindow(
    LayoutInflater.from(context).inflate(R.layout.popup_menu_color_scheme, null),
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    false
) {

    private val contentViewInternal: View

    companion object {
        /**
         * As a companion field, it holds the last dismissal time of any instance, in milliseconds
         * since the epoch.
         */
        var closeTime = 0L
    }

    init {
        contentViewInternal = contentView

        // The popup is not focusable, so the window behind it keeps input; with a background set,
        // a touch outside closes the popup.
        isFocusable = false
        isTouchable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        inputMethodMode = INPUT_METHOD_NEEDED
        setupRecyclerView(context)
    }

    private fun setupRecyclerView(context: Context) {
        val recyclerView = contentViewInternal.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = OperateAdapter4(items) { position ->
            val data=items[position]
            // Dismissing before the callback means closeTime is already set when onItemClick runs.
            dismiss()
            onItemClick(data.type)
        }
    }

    override fun dismiss() {
        super.dismiss()
        closeTime=System.currentTimeMillis()
    }



    fun showAboveAnchor() {
        // Measuring with unspecified specs gives popupHeight as the content's natural height
        // before the popup is shown.
        contentViewInternal.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popupHeight = contentViewInternal.measuredHeight
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val anchorTop = location[1]
        val anchorHeight = anchorView.height
        val x = 0
        // Example: an anchor top of 800, an anchor height of 100 and a popup height of 300 give y
        // = 600, so the popup spans 600 to 900 and covers the anchor.
        val y = anchorTop + anchorHeight - popupHeight
        showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
    }
}

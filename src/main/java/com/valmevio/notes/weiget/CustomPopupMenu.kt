/*
 * Builds a popup menu with one inflated row per MenuBean each time show is called, and places it
 * either below the anchor or centred over it. Tapping a row calls the PopupMenuListener with that
 * row's view and bean, then dismisses the popup. Nothing is kept between calls: each show creates
 * a new PopupWindow and new rows.
 */
package com.valmevio.notes.weiget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valmevio.notes.R
import com.valmevio.notes.bean.MenuBean

class CustomPopupMenu(
    private val context: Context,
    private val menuItems: List<MenuBean>,
    private val listener: PopupMenuListener
) {

    fun show(anchor: View, isShowCenter:Boolean=false) {
        val inflater = LayoutInflater.from(context)

        // 加载自定义视图
        val popupView = inflater.inflate(R.layout.popup_menu, null)

        // 创建 PopupWindow
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        // Sets a transparent background and allows touches outside the popup. Together with the
        // focusable flag passed to the constructor, this lets a touch outside close the popup.
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, android.R.color.transparent))
        popupWindow.isOutsideTouchable = true

        // 找到并填充菜单项
        val container = popupView.findViewById<LinearLayout>(R.id.menu_container)
        menuItems.forEach { menu->
            val menuItemView = inflater.inflate(R.layout.nav_menu_item, container, false)
            val icon = menuItemView.findViewById<ImageView>(R.id.icon)
            val title = menuItemView.findViewById<TextView>(R.id.title)

            // 设置菜单项内容
            title.text = menu.name
            // An icon of 0 means no icon. INVISIBLE rather than GONE keeps the space, so the
            // titles line up with rows that have icons.
            if (menu.icon!=0){
                icon.setImageResource(menu.icon)
                icon.visibility=View.VISIBLE
            }else{
                icon.visibility=View.INVISIBLE
            }
            // 设置点击事件
            menuItemView.setOnClickListener {
                showMenuItemClick(menu, popupWindow, it)
            }

            container.addView(menuItemView)
        }

        if (!isShowCenter) {
            popupWindow.showAsDropDown(anchor)
        } else {

            // Screen coordinates of the anchor's centre. For an anchor at (100, 200) sized
            // 300×100, the centre is (250, 250).
            val location = IntArray(2)
            anchor.getLocationOnScreen(location)
            val centerX =
                location[0] + anchor.width / 2  // x轴居中
            val centerY =
                location[1] + anchor.height / 2  // y轴居中
            // The popup has not been laid out yet, so it is measured with no size limit to learn
            // its size first. A 200×80 popup then gets its top-left corner at (150, 210).
            popupView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            popupWindow.showAtLocation(
                anchor,
                Gravity.NO_GRAVITY,
                centerX - popupView.measuredWidth / 2,
                centerY - popupView.measuredHeight / 2
            )
        }
    }

    private fun showMenuItemClick(menu: MenuBean, popupWindow: PopupWindow,view: View) {
        // The listener runs before dismissal, so the popup is still showing during the callback.
        listener.onMenuItemClicked(view,menu)
        popupWindow.dismiss()
    }

    interface PopupMenuListener {
        fun onMenuItemClicked(view: View, menu: MenuBean)
    }
}

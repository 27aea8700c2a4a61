/*
 * Shows a popup menu as a full-screen transparent dialog and places its list vertically from a
 * touch point. onCreate inflates the layout, binds menuItems to MenuAdapter and closes the dialog
 * on a background tap. setPosition turns a screen y into a vertical constraint bias for the list.
 * It reads views set in onCreate, so call it only after the dialog is shown. A row tap dismisses
 * the dialog, then passes the item and its index to listener.
 */
package com.valmevio.notes.weiget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.gone
import app.util.visible
import com.valmevio.notes.R
import com.valmevio.notes.bean.MenuBean
import app.webbridge.AppLog
import app.webbridge.ScreenUtils

class MenuDialog(
    context: Context,
    private val menuItems: List<MenuBean>,
    private val listener: (MenuBean, index: Int) -> Unit
) : Dialog(context) {
    private val TAG = "ZT5-MenuDialog"
    private lateinit var recyclerView: RecyclerView
    private lateinit var constraintLayout: ConstraintLayout
    private var positionX = 0
    private var positionY = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_menu)

        constraintLayout = findViewById(R.id.constraintLayout)
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        // Dismisses before calling listener, so the listener runs once the menu has started
        // closing.
        recyclerView.setAdapter(MenuAdapter(menuItems) { item, pos ->
            dismiss()  // 点击后关闭 Dialog
            listener(item, pos) // 通知事件传递
        })

        // A tap on the background layout, outside any row, closes the menu.
        constraintLayout.setOnClickListener { dismiss() }

        window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            // Full-screen size lets the background catch outside taps and lets the bias span the
            // whole window height.
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            it.attributes = it.attributes.apply {
                // Assigned with = rather than or, so this replaces any flags already on the
                // window; not focusable means the dialog takes no input focus.
                flags =
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            }
        }


    }

    fun setPosition(x: Int, y: Int) {
        positionX = x
        positionY = y
        // Fractions of screen size, e.g. y = 600 on a 2400 px high screen gives ver 0.25; neither
        // is clamped, so a y past the screen height gives more than 1.
        val hor =  x * 1f / ScreenUtils.getScreenWidth(context)
        val ver = y * 1f / ScreenUtils.getScreenHeight(context)
        AppLog.warn(TAG, "setPosition-horBais:$hor,$ver")
        updateLayout(hor, ver)
    }

    // 更新 dialog 中 recyclerview 的位置
    private fun updateLayout(hor: Float, ver: Float) {
        val constraintSet = ConstraintSet()
        // Clone copies the current constraints so applyTo changes only the top link and bias set
        // below.
        constraintSet.clone(constraintLayout)

        // 顶部约束
        constraintSet.connect(
            recyclerView.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )

        // Bias works only when the list is tied at top and bottom, and it splits the free space:
        // with 0.25 the list's top sits a quarter of (parent height minus list height) down, not
        // at y itself.
        constraintSet.setVerticalBias(
            recyclerView.id,
            ver
        )  // 设置垂直 Bias
        constraintSet.applyTo(constraintLayout)
        // 强制刷新布局
        constraintLayout.requestLayout()
    }

    class MenuAdapter(
        private val items: List<MenuBean>,
        private val listener: (MenuBean, index: Int) -> Unit
    ) :
        RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

        private val ITEM_TYPE_MODEL = 1

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int): Int {
            // Only the exact string "7" selects the subtitle layout; any other or null type gets
            // view type 0, the plain row.
            if ("7" == items[position].type) {
                return ITEM_TYPE_MODEL
            }
            return 0
        }

        override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
            val item = items[position]
            // Only the last row hides its divider line.
            holder.bind(item, position == items.size - 1)
            holder.itemView.setOnClickListener { listener(item, position) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
            if (viewType == ITEM_TYPE_MODEL) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.nav_menu_item_model, parent, false)
                return ModelMenuViewHolder(view)
            } else {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.nav_menu_item, parent, false)
                return MenuViewHolder(view)
            }

        }

        open class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            open fun bind(menuBean: MenuBean, isLast: Boolean) {
                title.text = menuBean.name
                // Icon 0 means no image; INVISIBLE keeps the icon's space, so titles line up with
                // rows that have one.
                if (menuBean.icon != 0) {
                    icon.setImageResource(menuBean.icon)
                    icon.visibility = ImageView.VISIBLE
                } else {
                    icon.visibility = ImageView.INVISIBLE
                }
                if (isLast) {
                    vline.gone()
                } else {
                    vline.visible()
                }
            }

            val icon: ImageView = itemView.findViewById(R.id.icon)
            val title: TextView = itemView.findViewById(R.id.title)
            val vline: View = itemView.findViewById(R.id.v_line)

        }

        class ModelMenuViewHolder(itemView: View) : MenuViewHolder(itemView) {
            override fun bind(menuBean: MenuBean, isLast: Boolean) {
                title.text = menuBean.name
                // A missing subtitle or model name sets an empty string, so a recycled row never
                // keeps an older subtitle.
                val model = menuBean.subtitle?.modelName ?: ""
                subtitle.text = model
                if (isLast) {
                    vline.gone()
                } else {
                    vline.visible()
                }
                if (menuBean.icon != 0) {
                    icon.setImageResource(menuBean.icon)
                    icon.visibility = ImageView.VISIBLE
                } else {
                    icon.visibility = ImageView.INVISIBLE
                }
            }

            /**
             * Looked up in nav_menu_item_model only, so this holder needs that layout.
             */
            private val subtitle: TextView = itemView.findViewById(R.id.subtitle)
        }
    }
}

/*
 * Shows a full-screen, transparent popup with a vertical list of menu rows, and places the list
 * vertically by turning a screen y coordinate into a constraint bias. The constructor inflates the
 * layout and builds the PopupWindow at once, so show, setPosition and dismiss can be called right
 * after construction. A row tap goes from MenuAdapter to a wrapper that first dismisses the popup
 * and then calls the caller's listener with the item and its position. show and setPosition share
 * the stored coordinates, and the layout is recomputed from them only just before showing or while
 * visible.
 */
package com.valmevio.notes.weiget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmevio.notes.R
import com.valmevio.notes.bean.MenuBean
import app.util.gone
import app.util.visible
import app.webbridge.AppLog
import app.webbridge.ScreenUtils

class MenuPopup(
    private val context: Context,
    private val menuItems: List<MenuBean>,
    private val listener: (MenuBean, Int) -> Unit
) {
    private val TAG = "ZT5-MenuPopup"
    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var recyclerView: RecyclerView
    private var popupWindow: PopupWindow? = null
    /**
     * Last coordinates given to show or setPosition, in pixels, kept so the layout can be
     * recomputed from them.
     */
    private var positionX = 0
    private var positionY = 0

    init {
        initPopupWindow()
    }

    private fun initPopupWindow() {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.dialog_menu, null)

        constraintLayout = view.findViewById(R.id.constraintLayout)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = MenuAdapter(menuItems) { menuBean, position ->
            dismiss()
            listener(menuBean, position)
        }

        // The root fills the whole popup, so a tap anywhere that no row consumes closes the menu.
        constraintLayout.setOnClickListener {
            dismiss()
        }

        // 创建弹出窗口
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false).apply {
            // The popup takes no key or soft-keyboard focus from the window beneath, and outside
            // touches together with the background drawable let PopupWindow dismiss itself.
            isFocusable = false
            isOutsideTouchable = true
            isTouchable = true
            inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            animationStyle = R.style.PopupAnimation
        }
    }

    private fun updateLayout(horBais: Float, verBias: Float) {
        val constraintSet = ConstraintSet()
        // Cloning the current constraints keeps everything from the layout file; only the list's
        // top connection and vertical bias change before the set is applied back.
        constraintSet.clone(constraintLayout!!)
        constraintSet.connect(
            recyclerView!!.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        constraintSet.setVerticalBias(recyclerView!!.id, verBias)
        constraintSet.applyTo(constraintLayout!!)
        constraintLayout.requestLayout()
    }

    private fun updateLayoutPosition(){
        // 1f * forces float division: y = 600 on a 2400-pixel-high screen gives a bias of 0.25,
        // where integer division would give 0 for any y below the height.
        val horBias = 1f * positionX / ScreenUtils.getScreenWidth(context)
        val verBias = 1f * positionY / ScreenUtils.getScreenHeight(context)
        AppLog.w(TAG, "setPosition-horBias:$horBias, verBias:$verBias")
        updateLayout(horBias, verBias)
    }

    fun dismiss() {
        // Does nothing unless showing, so a second call, from a row tap and a background tap
        // alike, has no effect.
        popupWindow?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    fun isShowing(): Boolean {
        return popupWindow?.isShowing ?: false
    }

    fun setPosition(positionX: Int, y: Int) {
        this.positionX = positionX
        positionY = y
        // While hidden only the fields change, and the next show overwrites them with its own
        // arguments.
        if (isShowing()){
            updateLayoutPosition()
        }
    }

    fun show(anchorView: View, positionX: Int, y: Int) {
        popupWindow?.run {
            // Ignored if already showing. The list is positioned before showAtLocation, which gets
            // the same x and y as its offset; if it throws, the error is logged and the popup
            // stays hidden.
            if (!isShowing) {
                this@MenuPopup.positionX = positionX
                this@MenuPopup.positionY = y
                updateLayoutPosition()
                try {
                    showAtLocation(anchorView, Gravity.NO_GRAVITY, positionX, y)
                } catch (e: Exception) {
                    Log.e(TAG, "Show popup failed: ${e.message}")
                }
            }
        }

    }

    class MenuAdapter(
        private val items: List<MenuBean>,
        private val listener: (MenuBean, Int) -> Unit
    ) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

        private val ITEM_TYPE_MODEL = 1

        override fun getItemViewType(position: Int): Int {
            // Items whose type is the string "7" use the subtitle layout and ModelMenuViewHolder;
            // every other item uses the plain row.
            if ("7" == items[position].type) {
                return ITEM_TYPE_MODEL
            } else {
                return 0
            }
        }

        override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
            val menuBean = items[position]
            holder.bind(menuBean, position == items.size-1)//最后一个item不显示分割线
            // The listener is replaced on each bind, so a recycled row reports its current item
            // and position.
            holder.itemView.setOnClickListener {
                listener(menuBean, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
            if (viewType == ITEM_TYPE_MODEL) {
                val view = LayoutInflater.from(parent!!.context)
                    .inflate(R.layout.nav_menu_item_model, parent, false)
                return ModelMenuViewHolder(view)
            } else {
                val view = LayoutInflater.from(parent!!.context)
                    .inflate(R.layout.nav_menu_item, parent, false)
                return MenuViewHolder(view)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * 普通view
         */
        open class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val icon: ImageView = itemView.findViewById(R.id.icon)
            val title: TextView = itemView.findViewById(R.id.title)
            val vline: View = itemView.findViewById(R.id.v_line)

            open fun bind(menuBean: MenuBean, isLast: Boolean) {
                title.text = menuBean.name
                // An icon of 0 means none; INVISIBLE keeps the icon's space in the row, unlike
                // GONE.
                if (menuBean.icon != 0) {
                    icon.setImageResource(menuBean.icon)
                    icon.visibility = View.VISIBLE
                } else {
                    icon.visibility = View.INVISIBLE
                }
                if (isLast) {
                    vline.gone()
                } else {
                    vline.visible()
                }
            }

        }

        /**
         * 带Subtitle，显示Model名
         */
        class ModelMenuViewHolder(itemView: View) : MenuViewHolder(itemView) {
            private val subtitle: TextView = itemView.findViewById(R.id.subtitle)

            override fun bind(menuBean: MenuBean, isLast: Boolean) {
                super.bind(menuBean, isLast)
                // Falls back to an empty string when the subtitle or its model name is null, which
                // also clears text left on a recycled row.
                subtitle.text = menuBean?.subtitle?.modelName ?: ""
            }
        }

    }
}

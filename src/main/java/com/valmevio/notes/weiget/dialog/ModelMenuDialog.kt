/*
 * Shows a full-screen, transparent dialog listing models, with a tick on the selected row and
 * star-marked title rows that cannot be picked. Its views only exist after onCreate, so
 * setPosition, which moves the list vertically through a constraint bias, needs the dialog to have
 * been created first. Taps go from ModelMenuAdapter to a callback that ignores rows whose model is
 * "TITLE" and otherwise dismisses the dialog and then calls the listener with the item and its
 * position.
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
import com.valmevio.notes.R
import com.valmevio.notes.bean.ModelBean
import app.util.gone
import app.util.invisible
import app.util.visible
import app.webbridge.AppLog
import app.webbridge.ScreenUtils

class ModelMenuDialog(
    context: Context,
    private val menuItems: List<ModelBean>,
    private val selectedIndex: Int,
    private val listener: (ModelBean, Int) -> Unit
) : Dialog(context) {
    private val TAG = "ZT5-MenuDialog"
    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var recyclerView: RecyclerView
    private var positionX = 0
    private var positionY = 0

    private fun updateLayout(horBais:Float, verBias:Float) {
        val constraintSet = ConstraintSet()
        // Cloning keeps the layout's other constraints; only the list's top connection and
        // vertical bias change.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_menu)

        constraintLayout = findViewById(R.id.constraintLayout)
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = ModelMenuAdapter(menuItems, selectedIndex) { menuBean, position ->
            if (menuBean.model != "TITLE"){//点击model的Title部分，不关闭界面
                // The dialog is dismissed before the listener runs.
                dismiss()
                listener(menuBean, position)
            }
        }

        // A tap beside the list closes the dialog; row taps, title rows included, are consumed by
        // the row's own listener.
        constraintLayout.setOnClickListener {
            dismiss()
        }

        val win = window
        if (win != null) {
            win.setBackgroundDrawableResource(android.R.color.transparent)
            // MATCH_PARENT lets the dialog cover the screen, so the list can be placed anywhere by
            // bias and the background catches taps.
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val lp: WindowManager.LayoutParams = win.attributes
            // Plain assignment replaces all flags already in the attributes with these two: no key
            // or input-method focus, and touches outside the window go to the windows behind.
            lp.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            win.attributes = lp
        }
    }

    /**
     * Applies the bias at once, showing or not; a call before onCreate fails on the uninitialized
     * lateinit views. Example: y = 1200 on a 2400-pixel screen gives a vertical bias of 0.5.
     */
    fun setPosition(positionX :Int, y:Int){
        this.positionX = positionX
        positionY = y
        val horBais = 1f * positionX / ScreenUtils.getScreenWidth(context)
        val verBias = 1f * y/ ScreenUtils.getScreenHeight(context)
        AppLog.w(TAG, "setPosition-horBais:${horBais},${verBias}")
        updateLayout(horBais, verBias)
    }


    class ModelMenuAdapter(
        private val items: List<ModelBean>,
        private var selectedIndex:Int,
        private val listener: (ModelBean, Int) -> Unit
    ) : RecyclerView.Adapter<ModelMenuAdapter.MenuViewHolder>() {

        private val ITEM_TYPE_MODEL = 1

        /**
         * There is only one view type, so every holder is a ModelMenuViewHolder.
         */
        override fun getItemViewType(position: Int): Int {
            return ITEM_TYPE_MODEL
        }

        override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
            val menuBean = items[position]
            // At most one position equals selectedIndex, so at most one row is ticked.
            holder.bind(menuBean, position == items.size-1, selectedIndex == position)//最后一个item不显示分割线
            // Re-set on each bind so a recycled row reports its current item and position.
            holder.itemView.setOnClickListener {
                listener(menuBean, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
            val view = LayoutInflater.from(parent!!.context)
                .inflate(R.layout.nav_model_menu_item_model, parent, false)
            return ModelMenuViewHolder(view)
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

            open fun bind(menuBean: ModelBean, isLast: Boolean, isSelect: Boolean) {
                title.text = menuBean.modelName
                if (isSelect){
                    icon.visible()
                }else {
                    icon.invisible()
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
            private val vLeft = itemView.findViewById<View>(R.id.iv_left)

            /**
             * Does not call super.bind, so this method alone sets the title, subtitle, divider and
             * icon.
             */
            override fun bind(menuBean: ModelBean, isLast: Boolean, isSelect: Boolean) {
                title.text = menuBean?.modelName
                subtitle.text = menuBean?.description ?: ""
                if (isLast) {
                    vline.gone()
                } else {
                    vline.visible()
                }
                // Both branches set the icon image and visibility, because a recycled holder may
                // still show a star or a tick from its last row.
                if (menuBean.model == "TITLE"){//标题的占位View显示，对号选框隐藏
                    vLeft.visible()
                    icon.setImageResource(R.drawable.icon_chat_star)
                    icon.visible()
                }else {
                    icon.setImageResource(R.drawable.icon_chat_menu_tick_black)
                    if (isSelect){
                        icon.visible()
                    }else {
                        // Unselected model rows use GONE, so the tick takes no space.
                        icon.gone()
                    }
                    vLeft.gone()
                }
            }
        }

    }
}

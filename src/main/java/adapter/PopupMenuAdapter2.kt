/*
 * The list and the selected index are fixed at construction, so showing a different choice means
 * building a new adapter. Each bind sets the text, icon, tick visibility and divider, and a tap
 * reports the row's index to onItemClick.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.gone
import app.util.invisible
import app.util.visible
import com.valmevio.notes.R
import com.valmevio.notes.bean.MenuBean

/**
 * A single-choice popup menu: one row per item, the item's tick icon shown on the selected row.
 */
class PopupMenuAdapter2(
    private val items: List<MenuBean>,
    private val selectedIndex: Int,
    val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<PopupMenuAdapter2.MenuViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.itemText.text = items[position].name
        holder.icon.setImageResource(items[position].icon)
        // An index of -1 or one past the end ticks no row; invisible keeps the icon's space on
        // unticked rows.
        if (position == selectedIndex) holder.icon.visible() else holder.icon.invisible()
        // The last row hides its divider; with five items that is position 4.
        if (position == itemCount - 1) holder.vLine.gone() else holder.vLine.visible()
        // The index is the position at bind time, captured in the lambda.
        holder.itemView.setOnClickListener { onItemClick(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.popup_menu_todo_color_item, parent, false)
        return MenuViewHolder(view)
    }

    class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemText: TextView = view.findViewById(R.id.itemText)
        val vLine: View = view.findViewById(R.id.v_line)
        val icon: ImageView = view.findViewById(R.id.icon)
    }
}

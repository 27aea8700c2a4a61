/*
 * Shows a fixed list of menu entries, each with a name, an icon and a divider, and reports the
 * tapped row's position to the supplied callback. The list is taken once at construction, and
 * nothing here changes it.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.gone
import app.util.visible
import com.valmevio.notes.R
import com.valmevio.notes.bean.MenuBean

class PopupMenuAdapter(
    private val items: List<MenuBean>,
    private val onItemClick: (Int) -> Unit
) :
    RecyclerView.Adapter<PopupMenuAdapter.MenuViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.itemText.text = items[position].name
        holder.icon.setImageResource(items[position].icon)
        // The divider is hidden only on the last row. Rows are recycled, so the else branch must
        // show it again on a reused view.
        if (position == itemCount - 1) {
            holder.vLine.gone()
        } else {
            holder.vLine.visible()
        }
        // The captured position stays valid because this adapter never reorders or changes its
        // items.
        holder.itemView.setOnClickListener {
            onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.popup_menu_todo_color_item, parent, false)
        return MenuViewHolder(view)
    }

    /**
     * Each view is looked up once per inflated row, so binding does not search the layout again.
     */
    inner class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemText: TextView = view.findViewById(R.id.itemText)

        val vLine: View = view.findViewById(R.id.v_line)

        val icon: ImageView = view.findViewById(R.id.icon)
    }
}

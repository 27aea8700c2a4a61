/*
 * Binding fills each row from its MenuBean and hides the divider on the last row. A tap passes the
 * row's index to the onClick given at construction. The adapter keeps no selection state.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmevio.notes.R
import com.valmevio.notes.bean.MenuBean

/**
 * Rows of the upload-source menu (gallery, camera, file): icon and name, a divider between rows;
 * a tap hands the row's position to onClick.
 */
class UploadMenuAdapter(
    private val items: List<MenuBean>,
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<UploadMenuAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val text: TextView = view.findViewById(R.id.itemText)
        val line: View = view.findViewById(R.id.v_line)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.popup_menu_upload_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.icon)
        holder.text.text = item.name
        // Three items give dividers under positions 0 and 1 only.
        holder.line.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
        // bindingAdapterPosition is read when the tap happens, not when the row was bound, so it
        // follows rows that moved since.
        holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }
}

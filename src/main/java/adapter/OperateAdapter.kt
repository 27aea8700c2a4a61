/*
 * Renders selectable category labels from OperateBean items and keeps at most one selected
 * position. setData replaces the items and selects the first one whose type matches the given
 * type. A click records a tracking event. Only when the click lands on a different row does it
 * move the selection, call listener with that bean and redraw all rows.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNoteTypeBinding
import app.util.setOnSingleClickListener
import com.valmevio.notes.bean.notes.OperateBean
import tracking.HomeEventTracker

class OperateAdapter : RecyclerView.Adapter<OperateAdapter.OperateViewHolder>() {

    private val items = ArrayList<OperateBean>()
    var listener: ((bean: OperateBean) -> Unit)? = null
    /**
     * -1 means no row is selected. This holds before setData runs and when no item has the
     * requested type.
     */
    private var selectedPosition: Int = -1

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(li: List<OperateBean>, type: Int) {
        items.clear()
        items.addAll(li)
        selectedPosition = items.indexOfFirst { it.type == type }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: OperateViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val bean = items[position]
        // Selection is shown only through the label's selected state.
        holder.binding.tvType.isSelected = (selectedPosition == position)
        holder.binding.tvType.text = bean.title
        holder.binding.root.setOnSingleClickListener {
            HomeEventTracker.trackHomeCategoryClick()
            // A click on the row that is already selected is tracked but does not fire the
            // listener again. Rebinding every row clears the old selection's look.
            if (selectedPosition != position) {
                selectedPosition = position
                listener?.invoke(bean)
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperateViewHolder {
        val binding = ItemNoteTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OperateViewHolder(binding)
    }

    class OperateViewHolder(val binding: ItemNoteTypeBinding) : RecyclerView.ViewHolder(binding.root)
}

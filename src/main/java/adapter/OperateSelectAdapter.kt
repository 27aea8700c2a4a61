/*
 * Shows category labels with one selected row, styled by hand. The selected row gets dark text and
 * a visible indicator, and every other row gets grey text and an indicator made invisible. setData
 * replaces the items and selects the first one whose type equals the given type. A click is
 * tracked and, for a new row, updates the selection, notifies listener and rebinds all rows.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.NoteTypeItemBinding
import app.util.invisible
import app.util.setOnSingleClickListener
import app.util.visible
import com.valmevio.notes.R
import com.valmevio.notes.bean.notes.OperateBean
import tracking.HomeEventTracker

class OperateSelectAdapter(val context: Context) : RecyclerView.Adapter<OperateSelectAdapter.OperateSelectViewHolder>() {

    private val items = ArrayList<OperateBean>()
    var listener: ((bean: OperateBean) -> Unit)? = null
    /**
     * Starts at 0, so the first row looks selected until setData runs. After setData it becomes -1
     * if no item has the requested type, and then no row is styled as selected.
     */
    private var selectedPosition: Int = 0

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(li: List<OperateBean>, type: Int) {
        items.clear()
        items.addAll(li)
        selectedPosition = items.indexOfFirst { it.type == type }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: OperateSelectViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val bean = items[position]
        // Text size is 18 in both branches, so only the colour and the indicator mark the
        // selection. Both branches set every property because holders are reused and must undo the
        // other state.
        if (selectedPosition == position) {
            holder.binding.tvType.textSize = 18f
            holder.binding.tvType.setTextColor(ContextCompat.getColor(context, R.color.color_black_01))
            holder.binding.vIndicator.visible()
        } else {
            holder.binding.tvType.textSize = 18f
            holder.binding.tvType.setTextColor(ContextCompat.getColor(context, R.color.color_grey_01))
            holder.binding.vIndicator.invisible()
        }
        holder.binding.tvType.text = bean.title
        holder.binding.root.setOnSingleClickListener {
            HomeEventTracker.trackHomeCategoryClick()
            // A repeat click on the selected row is tracked but changes nothing else. A click on a
            // new row rebinds all rows so the previous one loses its styling.
            if (selectedPosition != position) {
                selectedPosition = position
                listener?.invoke(bean)
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperateSelectViewHolder {
        val binding = NoteTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OperateSelectViewHolder(binding)
    }

    class OperateSelectViewHolder(val binding: NoteTypeItemBinding) : RecyclerView.ViewHolder(binding.root)
}

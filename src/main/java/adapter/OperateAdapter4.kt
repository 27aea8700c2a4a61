/*
 * Shows a fixed menu of operations, each with a title and an icon resource from OperateBean, and
 * reports taps by position through onItemClick. The item list is passed once to the constructor,
 * and the adapter has no method to change it.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.NoteOperateMenuBinding
import app.util.gone
import app.util.visible
import com.valmevio.notes.bean.notes.OperateBean

class OperateAdapter4(
    private val items: List<OperateBean>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<OperateAdapter4.OperateViewHolder>() {

    inner class OperateViewHolder(val binding: NoteOperateMenuBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperateViewHolder {
        val binding =
            NoteOperateMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OperateViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: OperateViewHolder, position: Int) {
        val item = items[position]
        holder.binding.itemText.text = item.title
        holder.binding.ivIcon.setImageResource(item.iconResId)

        // The divider line is hidden under the last entry only.
        if (position == itemCount - 1) {
            holder.binding.vLine.gone()
        } else {
            holder.binding.vLine.visible()
        }
        // The callback gets the bound position, not the bean, so the caller has to index into the
        // same list it passed to the constructor.
        holder.itemView.setOnClickListener {
            onItemClick.invoke(position)
        }
    }
}

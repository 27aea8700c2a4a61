/*
 * The owner calls setData with the rows and the current choice, and setListener to receive taps.
 * Binding reads from the adapter's own copy of the list, so later changes to the caller's list
 * show only after another setData.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.OperateItemBinding
import app.util.gone
import app.util.invisible
import app.util.setOnSingleClickListener
import app.util.visible
import com.valmevio.notes.bean.notes.OperateBean

/**
 * Rows of OperateDialog: icon and title per OperateBean, a check on the selected row when
 * isShowSelect is set, and a divider under every row but the last.
 */
class OperateAdapter2(private val isShowSelect: Boolean) :
    RecyclerView.Adapter<OperateAdapter2.OperateViewHolder>() {

    private val items = ArrayList<OperateBean>()
    private var selectItem: OperateBean? = null
    private var listener: OperateItemClickListener? = null

    fun setListener(listener: OperateItemClickListener) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(li: List<OperateBean>, selectItem: OperateBean?) {
        // Clearing before adding replaces the rows instead of appending to them. The whole list is
        // redrawn because any row's check or divider may change.
        items.clear()
        items.addAll(li)
        this.selectItem = selectItem
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: OperateViewHolder, position: Int) {
        val bean = items[position]
        holder.binding.ivIcon.setImageResource(bean.iconResId)
        holder.binding.tvContent.text = bean.title
        // The match uses equals against selectItem, so a null selection ticks no row. Invisible
        // rather than gone keeps the check's space in the row's layout.
        if (isShowSelect && bean == selectItem) holder.binding.ivSelect.visible() else holder.binding.ivSelect.invisible()
        // With four rows, only position 3 loses its divider; itemCount is read at bind time.
        if (position == itemCount - 1) holder.binding.vLine.gone() else holder.binding.vLine.visible()
        holder.itemView.setOnSingleClickListener { listener?.onItemClick(position, bean) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperateViewHolder {
        val binding = OperateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OperateViewHolder(binding)
    }

    class OperateViewHolder(val binding: OperateItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface OperateItemClickListener {
        fun onItemClick(position: Int, bean: OperateBean)
    }
}

/*
 * Lists operation entries with an icon, a title and a subtitle, and reports each tap through
 * listener together with the row position. setData drops null entries and redraws the whole list.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeMoreOperateItemBinding
import app.util.setOnSingleClickListener
import com.valmevio.notes.bean.notes.HomeMoreOperateBean

class OperateAdapter3 : RecyclerView.Adapter<OperateAdapter3.OperateHolder>() {
    val items = mutableListOf<HomeMoreOperateBean>()

    var listener: OnOperateItemClickListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(li: List<HomeMoreOperateBean?>) {
        items.clear()
        li.filterNotNullTo(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: OperateHolder, position: Int) {
        val data = items[position]
        // iconResId is used directly as an image resource id.
        holder.binding.ivIcon.setImageResource(data.iconResId)
        holder.binding.tvTitle.setText(data.title)
        holder.binding.tvSubtitle.setText(data.subTitle)
        holder.itemView.setOnSingleClickListener {
            // position is the value captured at bind time, while listener is read at tap time, so
            // it may be set after binding.
            listener?.onItemClick(position, data)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): OperateHolder {
        val viewHolder = HomeMoreOperateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OperateHolder(viewHolder)
    }

    class OperateHolder(val binding: HomeMoreOperateItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnOperateItemClickListener {
        fun onItemClick(position: Int, data: HomeMoreOperateBean)
    }
}

/*
 * Shows system messages, each row showing the time and content text from its bean. setData
 * replaces the list and addData appends to it. Both ignore a null list, drop null entries and then
 * redraw every row.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SystemMessageItemBinding
import com.valmevio.notes.bean.SystemMessageBean

class SystemMessageAdapter : RecyclerView.Adapter<SystemMessageAdapter.SystemMessageViewHolder>() {
    private val items = ArrayList<SystemMessageBean>()
    /**
     * Existing rows are kept. With 10 items, adding a list of 5 that contains one null gives 14.
     */
    fun addData(list: List<SystemMessageBean>?) {
        list?.filterNotNullTo(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Because the items are cleared first, a null argument empties the list.
     */
    fun setData(list: List<SystemMessageBean>?) {
        items.clear()
        list?.filterNotNullTo(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SystemMessageViewHolder, position: Int) {
        val bean = items[position]
        holder.binding.tvTime.text = bean.messageTime
        holder.binding.tvContent.text = bean.content
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SystemMessageViewHolder {
        val binding = SystemMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SystemMessageViewHolder(binding)
    }

    class SystemMessageViewHolder(val binding: SystemMessageItemBinding) : RecyclerView.ViewHolder(binding.root)
}

/*
 * Lists share-content options with a check icon and lets the user toggle each one, but never
 * leaves zero selected. The selection is held in each bean's isSelect flag. getSelectItem reads
 * the selection back from the beans, and a toggle changes the caller's beans in place. setData
 * replaces the list and redraws it.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShareContentItemBinding
import app.util.setOnSingleClickListener
import com.valmevio.notes.R
import com.valmevio.notes.bean.notes.ShareItemBean

class ShareItemAdapter(val context: Context) : RecyclerView.Adapter<ShareItemAdapter.ShareItemViewHolder>() {

    private val items = ArrayList<ShareItemBean>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns a new list of the selected beans in display order, or an empty list when none are
     * selected.
     */
    fun getSelectItem(): List<ShareItemBean> {
        val list = ArrayList<ShareItemBean>()
        items.forEach {
            if (it.isSelect) {
                list.add(it)
            }
        }
        return list
    }

    fun setData(li: List<ShareItemBean>) {
        items.clear()
        items.addAll(li)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ShareItemViewHolder, position: Int) {
        val bean = items[position]
        holder.binding.tvContent.text = bean.name
        // The icon is set in both cases because holders are reused.
        if (bean.isSelect) {
            holder.binding.ivCheck.setImageResource(R.drawable.icon_share_selected)
        } else {
            holder.binding.ivCheck.setImageResource(R.drawable.icon_share_unselected)
        }
        holder.binding.root.setOnSingleClickListener {
            // At least one item has to stay selected
            if (bean.isSelect && getSelectItem().size <= 1) {
                Toast.makeText(context, "至少需要选择一种分享内容", Toast.LENGTH_SHORT).show()
                return@setOnSingleClickListener
            }
            // getSelectItem reads this flipped flag later. With two selected, deselecting one
            // leaves one, and that last one then cannot be deselected.
            bean.isSelect = !bean.isSelect
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareItemViewHolder {
        val binding = ShareContentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShareItemViewHolder(binding)
    }

    class ShareItemViewHolder(val binding: ShareContentItemBinding) : RecyclerView.ViewHolder(binding.root)
}

/*
 * Shows message entries in a RecyclerView. setData replaces the backing list and redraws
 * everything. onCreateViewHolder inflates a row binding, and onBindViewHolder fills the title,
 * time, content, an unread marker and a type icon. A tap on a row passes the bound entry to
 * onItemListener.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MessageCenterItemBinding
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import com.valmevio.notes.R
import com.valmevio.notes.bean.MessageCenterBean

class MessageListAdapter : RecyclerView.Adapter<MessageListAdapter.MessageViewHolder>() {

    private val items = ArrayList<MessageCenterBean>()
    override fun getItemCount(): Int {
        return items.size
    }

    var onItemListener: ((MessageCenterBean) -> Unit)? = null
    /**
     * Null elements and a null list are dropped, so passing null empties the adapter; the whole
     * list is redrawn because no per-row diff is computed.
     */
    fun setData(list: List<MessageCenterBean>?) {
        items.clear()
        list?.let {
            it.filterNotNullTo(items)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val bean = items[position]
        holder.binding.tvTitle.text = bean.title

        holder.binding.tvTime.text = bean.showTime
        holder.binding.tvContent.text = bean.content

        // A null read status counts as 0, so only an explicit 1 shows the marker.
        if ((bean.listReadStatus ?: 0) == 1) {
            //未读
            holder.binding.vUnread.visible()
        } else {
            holder.binding.vUnread.gone()
        }

        // Types other than 1, 2 and 3 set no icon here.
        when (bean.type) {
            1 -> {
                //通知
                holder.binding.ivIcon.setImageResource(R.drawable.icon_notify)
            }

            2 -> {
                //待办
                holder.binding.ivIcon.setImageResource(R.drawable.icon_daiban)
            }

            3 -> {
                holder.binding.ivIcon.setImageResource(R.drawable.icon_heart_theme_01)
            }
        }

        // The listener is read at tap time, so setting onItemListener after binding still takes
        // effect.
        holder.binding.root.setOnSingleClickListener {
            onItemListener?.invoke(bean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val binding: MessageCenterItemBinding =
            MessageCenterItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        return MessageViewHolder(binding)
    }

    class MessageViewHolder(val binding: MessageCenterItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}

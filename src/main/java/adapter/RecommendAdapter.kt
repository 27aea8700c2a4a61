/*
 * Lists recommendation entries as title and subtitle rows, replaced as a whole through setData.
 * Taps go to an optional listener with the position, the entry and the row view.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.setOnSingleClickListener
import com.valmevio.notes.R
import com.valmevio.notes.bean.RecommendBean

class RecommendAdapter : RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder>() {

    private val items = ArrayList<RecommendBean>()

    /**
     * Null entries are dropped, and a null list leaves the adapter empty. Every call redraws all
     * rows.
     */
    fun setData(list: List<RecommendBean?>?) {
        items.clear()
        list?.filterNotNull()?.let {
            items.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecommendViewHolder, position: Int) {
        val item = items[position]
        holder.mTvContent.text = item.questSubTitle
        holder.mTvTitle.text = item.questTitle
        // The listener is read when the row is clicked, not when it is bound, so a listener set
        // after binding still receives taps.
        holder.itemView.setOnSingleClickListener {
            listener?.onItemClick(position, item, holder.itemView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_chat_hint, parent, false)
        return RecommendViewHolder(view)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: RecommendBean, view: View)
    }

    var listener: OnItemClickListener? = null

    class RecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is found on first access and then kept for the life of the holder.
         */
        val mTvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
        val mTvContent by lazy { itemView.findViewById<TextView>(R.id.tv_content) }
    }
}

/*
 * Fills a RecyclerView with icon-and-title rows, one per bean; setData swaps the full list and
 * triggers a full redraw, and binding sets the image from the bean's resource id and the title
 * text.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MemberPropertyBinding
import com.valmevio.notes.bean.notes.MemberPropertyBean

class MemberPropertyAdapter : RecyclerView.Adapter<MemberPropertyAdapter.MemberPropertyViewHolder>() {


    private val items = ArrayList<MemberPropertyBean>()

    /**
     * Accepts any List and copies its items, so passing an empty list clears the view.
     */
    fun setData(li: List<MemberPropertyBean>) {
        items.clear()
        items.addAll(li)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MemberPropertyViewHolder, position: Int) {
        val bean = items[position]
        holder.binding.ivIcon.setImageResource(bean.iconRes)
        holder.binding.tvTitle.text = bean.title

    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): MemberPropertyViewHolder {
        // Inflates with attachToParent false because RecyclerView attaches each row itself.
        return MemberPropertyViewHolder(
            binding = MemberPropertyBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }


    class MemberPropertyViewHolder(val binding: MemberPropertyBinding) :
        RecyclerView.ViewHolder(binding.root)
}

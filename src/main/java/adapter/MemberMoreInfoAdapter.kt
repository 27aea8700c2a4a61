/*
 * Shows a list of title and description rows in a RecyclerView: setData replaces the whole backing
 * list and redraws every row, and each row copies one bean's title and content into an inflated
 * binding.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MemberMoreInfoBinding
import com.valmevio.notes.bean.notes.MemberMoreInfoBean

class MemberMoreInfoAdapter : RecyclerView.Adapter<MemberMoreInfoAdapter.MemberMoreInfoViewHolder>() {


    private val items = ArrayList<MemberMoreInfoBean>()

    /**
     * Copies the caller's entries into its own list, so later changes to the passed list don't
     * reach the adapter until setData is called again.
     */
    fun setData(li: ArrayList<MemberMoreInfoBean>) {
        items.clear()
        items.addAll(li)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MemberMoreInfoViewHolder, position: Int) {
        val bean = items[position]
        holder.binding.tvTitle.text = bean.title
        holder.binding.tvDesc.text = bean.content

    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): MemberMoreInfoViewHolder {
        return MemberMoreInfoViewHolder(
            binding = MemberMoreInfoBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }


    class MemberMoreInfoViewHolder(val binding: MemberMoreInfoBinding) :
        RecyclerView.ViewHolder(binding.root)
}

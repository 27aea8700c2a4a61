/*
 * Lists strings with one tappable selection: tapping a row records its position and redraws every
 * row, and binding shows the icon and selected state only on the row whose position matches.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.IdentifyTypeItemBinding
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible

class TypeAdapter : RecyclerView.Adapter<TypeAdapter.TypeViewHolder>() {
    /**
     * -1 means nothing chosen; getSelect then returns null through getOrNull.
     */
    private var selectedPosition = -1
    private val items = ArrayList<String>()

    /**
     * selectedPosition is kept across setData, so an old index may point at a different string or
     * past the new list's end.
     */
    fun setData(li: List<String>) {
        items.clear()
        items.addAll(li)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TypeViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.binding.tvType.text = items[position]
        if (selectedPosition == position) {
            holder.binding.tvType.isSelected = true
            holder.binding.ivType.visible()
        } else {
            holder.binding.tvType.isSelected = false
            holder.binding.ivType.gone()
        }
        holder.binding.root.setOnSingleClickListener {
            selectedPosition = position
            // A full redraw is used so the previously selected row also loses its highlight.
            this.notifyDataSetChanged()
        }
    }

    override fun getItemCount() = items.size

    fun getSelect() = items.getOrNull(selectedPosition)

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): TypeViewHolder {
        return TypeViewHolder(
            binding = IdentifyTypeItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }


    class TypeViewHolder(val binding: IdentifyTypeItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}

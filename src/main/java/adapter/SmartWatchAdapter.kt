/*
 * Lists scanned devices by name and address. setData replaces the whole list and redraws every
 * row, and a tap hands the row's SmartWatchBean to onItemClickListener. The divider line is hidden
 * only under the last row.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemScanDeviceBinding
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import com.valmevio.notes.bean.activitytracker.SmartWatchBean

class SmartWatchAdapter : RecyclerView.Adapter<SmartWatchAdapter.SmartWatchViewHolder>() {

    private val items = mutableListOf<SmartWatchBean>()

    var onItemClickListener: ((SmartWatchBean) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(li: List<SmartWatchBean>) {
        items.clear()
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list do not reach the adapter until setData is called again.
        items.addAll(li)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartWatchViewHolder {
        val binding = ItemScanDeviceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SmartWatchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SmartWatchViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvName.text = item.deviceName
        holder.binding.tvAddress.text = item.deviceAddress
        // items.size equals itemCount here, so only the final row loses its divider.
        if (position == items.size - 1) {
            holder.binding.vLine.gone()
        } else {
            holder.binding.vLine.visible()
        }
        // The item is captured at each bind, so a recycled row reports its current device; a null
        // listener makes taps do nothing.
        holder.binding.root.setOnSingleClickListener {
            onItemClickListener?.invoke(item)
        }
    }

    override fun getItemCount(): Int = items.size

    class SmartWatchViewHolder(val binding: ItemScanDeviceBinding) :
        RecyclerView.ViewHolder(binding.root)
}

/*
 * Renders transcript segments, each with a circular speaker icon, speaker name, text and a time
 * taken from the segment's getTimeDif and formatted by RecordingTimeFormatter. setData replaces
 * the whole list and redraws all rows, and rows have no click handling. The divider under each row
 * is hidden on the last row only.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SpeekerTextItemBinding
import app.util.gone
import app.util.visible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.valmevio.notes.R
import com.valmevio.notes.bean.notes.NotesSegmentNetwork
import app.webbridge.RecordingTimeFormatter

class NotesSegmentAdapter(val context: Context) :
    RecyclerView.Adapter<NotesSegmentAdapter.NotesSegmentViewHolder>() {

    private val segments = mutableListOf<NotesSegmentNetwork>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(li: List<NotesSegmentNetwork>) {
        segments.clear()
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list only show up after another setData call.
        segments.addAll(li)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: NotesSegmentViewHolder, position: Int) {
        val bean = segments[position]
        Glide.with(context)
            .load(bean.icon)
            .error(R.drawable.icon_red_a)
            .apply(RequestOptions().centerCrop().circleCrop())
            .into(holder.binding.ivIcon)
        holder.binding.tvSpeekerName.text = bean.speaker
        holder.binding.tvContent.text = bean.text
        holder.binding.tvTime.text = RecordingTimeFormatter.formatTime(bean.getTimeDif())
        // Only the last row hides its divider; because setData rebinds every row, the row that
        // used to be last gets its divider back when items are added.
        if (position == itemCount - 1) {
            holder.binding.vBorder.gone()
        } else {
            holder.binding.vBorder.visible()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotesSegmentViewHolder {
        val binding =
            SpeekerTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotesSegmentViewHolder(binding)
    }

    override fun getItemCount(): Int = segments.size

    class NotesSegmentViewHolder(val binding: SpeekerTextItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}

/*
 * Lists selectable categories as cards and marks the one whose id equals selectedId with a check
 * icon and a highlighted border. A tap on a card only reports the category through selectListener.
 * The adapter changes selectedId only in refreshItemById, which takes the previous and new ids and
 * rebinds just those two rows. A second control on each card opens a preview screen with the whole
 * list and the card's position.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MeetingCategorySubBinding
import app.util.gone
import app.util.setOnSingleClickListener
import app.util.visible
import com.bumptech.glide.Glide
import com.valmevio.notes.R
import com.valmevio.notes.bean.RecordCategoryBean
import com.valmevio.notes.ui.TemplatePreviewActivity
import app.webbridge.AppLog

class CategoryAdapter(val context: Context, var selectedId: Int? = null) : RecyclerView.Adapter<CategoryAdapter.CategoryHolder>() {
    val tag = "ZT5-RecordCategorySubV2Adapter"
    val items = mutableListOf<RecordCategoryBean>()
    /**
     * Called with the tapped category, but not for a category without an id or for the one already
     * selected.
     */
    var selectListener: ((RecordCategoryBean) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    fun indexOf(targetId: Int): Int {
        return items.indexOfFirst { it.id == targetId }
    }

    /**
     * 通过id直接刷新item
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshItemById(selectedId: Int?, newSelectedId: Int?) {
        // selectedId is written before either row is notified, so both rebinds see the new value:
        // the old row loses its mark and the new row gains it; a null id or one with no row skips
        // that notification.
        AppLog.w(tag, "refreshItemById:$selectedId,$newSelectedId")
        this.selectedId = newSelectedId
        if (selectedId != null) {
            val oldIndex = items.indexOfFirst { it.id == selectedId }
            AppLog.w(tag, "refreshItemById-oldIndex:$oldIndex")
            if (oldIndex != -1) {
                notifyItemChanged(oldIndex)
            }
        }
        if (newSelectedId != null) {
            val newIndex = items.indexOfFirst { it.id == newSelectedId }
            AppLog.w(tag, "refreshItemById-newIndex:$newIndex")
            if (newIndex != -1) {
                notifyItemChanged(newIndex)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<RecordCategoryBean?>?) {
        items.clear()
        // A null list leaves the adapter empty, and null entries are dropped.
        data?.filterNotNullTo(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        val data = items[position]
        holder.binding.tvTitle.text = data.name
        holder.binding.tvDesc.text = data.tags
        // The pro badge is hidden when memberLevel is null or 0.
        holder.binding.ivLabelPro.goneIf((data.memberLevel ?: 0) == 0)
        Glide.with(context).load(data.icon).into(holder.binding.ivIcon)
        holder.binding.vUnflod.setOnSingleClickListener {
            // The position captured at bind time is passed along with the full items list.
            TemplatePreviewActivity.startActivity(context, items, position)
        }
        holder.binding.root.setOnSingleClickListener {
            if (data.id != null && data.id != selectedId) {
                selectListener?.invoke(data)
            }
        }
        // Selection is recomputed from selectedId on every bind, so notifying a row is enough to
        // update its mark and background.
        if (data.id == selectedId) {
            holder.binding.ivSelect.visible()
        } else {
            holder.binding.ivSelect.gone()
        }
        holder.binding.clRoot.setBackgroundResource(if (data.id == selectedId) R.drawable.bg_rounded_8dp_theme_01_10_stroke_theme_01 else
            R.drawable.bg_rounded_8dp_stroke_grey_01)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CategoryHolder {
        val viewHolder = MeetingCategorySubBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryHolder(viewHolder)
    }

    class CategoryHolder(val binding: MeetingCategorySubBinding) : RecyclerView.ViewHolder(binding.root)
}

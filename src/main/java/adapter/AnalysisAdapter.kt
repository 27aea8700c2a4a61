/*
 * Shows a list of transcript segments, each with a time label and text, and can export the same
 * list as HTML. Segments arrive through addData. It merges them into a copy of items ordered by
 * start, lets DiffUtil compare that copy with the current list, then writes the copy back into
 * items before dispatching, so the adapter's count always matches the diff. setData instead swaps
 * the whole list with a full refresh. A trailing segment of type 1 is dropped before each merge,
 * and in the list its highText part is drawn grey.
 */
package adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRecordAnalysisBinding
import com.valmevio.notes.R
import com.valmevio.notes.bean.RecordAnalysisBean
import app.webbridge.RecordingTimeFormatter
import app.webbridge.StringUtils

class AnalysisAdapter(val context: Context) : RecyclerView.Adapter<AnalysisAdapter.AnalysisHolder>() {
    /**
     * Backing list read by counting, binding and HTML export; both update paths clear and refill
     * this same instance.
     */
    val items = mutableListOf<RecordAnalysisBean>()

    fun addData(newItems: List<RecordAnalysisBean>) {
        val oldItems = items
        // oldItems is the live list itself, so the merge works on this copy; changing items before
        // calculateDiff would leave DiffUtil comparing the list with itself.
        val mergedItems = ArrayList(oldItems)
        //末尾 type 为 1 的条目先移除
        if (mergedItems.isNotEmpty() && mergedItems.last().type == 1) {
            mergedItems.removeAt(mergedItems.lastIndex)
        }
        for (newdata in newItems) {
            //是否已经存在
            val floatIndex = mergedItems.indexOfFirst {
                // An existing segment matches when its range lies inside the new one, and only the
                // first match is replaced; e.g. a new 4..9 matches an existing 5..8.
                newdata.start <= it.start && newdata.end >= it.end
            }
            if (floatIndex != -1) {
                //已存在,更新
                mergedItems[floatIndex] = newdata
            } else {
                //不存在，找合适的位置插入
                val index = mergedItems.indexOfFirst { it.start > newdata.start }.takeIf { it != -1 }
                    ?: mergedItems.size
                // Otherwise the segment goes before the first one that starts later, which keeps
                // the order by start; with starts 0, 5, 10, a new segment starting at 7 lands at
                // index 2, and one starting after 10 is appended.
                mergedItems.add(index, newdata)
            }
        }
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            override fun getOldListSize(): Int {
                return oldItems.size
            }

            override fun getNewListSize(): Int {
                return mergedItems.size
            }

            override fun areItemsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int,
            ): Boolean {
                // Rows are identified by start alone, so a replacement with the same start counts
                // as a change of that row, not a removal plus an insertion.
                val old = oldItems[oldItemPosition]
                val new = mergedItems[newItemPosition]
                // 判断两个对象是否是同一个Item，根据你们业务逻辑进行判断，必须
                return old.start == new.start
            }

            override fun areContentsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int,
            ): Boolean {
                val old = oldItems[oldItemPosition]
                val new = mergedItems[newItemPosition]
                // Equality decides whether a same-start row must be rebound, e.g. after its text
                // has grown.
                return old == new
            }

        })
        //必须结合oldItems一起来更新，这样更新之后才能保证两者的数量一样
        oldItems.clear()
        oldItems.addAll(mergedItems)
        // Dispatch comes only after items holds the merged list, because the adapter reads items
        // while the updates are applied.
        diff.dispatchUpdatesTo(this)
    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * For each segment, appends a small grey timestamp span and a larger dark span of text
     * followed by highText, with line breaks between them; the time uses start + 1, as the list
     * rows do.
     */
    fun getTextHtml(): String {
        val sb = StringBuilder().apply {
            items.forEach { item ->
                append(
                    "<span style=\"color: #BFBFBF;" +
                            "font-size: 12px;" +
                            "line-height: 18px;" +
                            "font-family: PingFang SC\">${RecordingTimeFormatter.formatSeconds(item.start + 1)}</span></br>"
                )
                append(
                    "<span style=\"color: #262626;" +
                            "font-size: 16px;" +
                            "line-height:24px;" +
                            "font-family: PingFang SC\">${item.text + item.highText}</span></br></br>"
                )
            }
        }.toString()
        return sb
    }

    fun setData(li: List<RecordAnalysisBean>) {
        val oldItems = items
        oldItems.clear()
        oldItems.addAll(li)
        // Full refresh, since the new list may share nothing with the old one.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AnalysisHolder, position: Int) {
        val model = items[position]
        holder.binding.tvTime.text = RecordingTimeFormatter.formatSeconds(model.start + 1)
        val item =StringUtils.filterEmoji(model.text)
        val highText = StringUtils.filterEmoji(model.highText)
        val sp = SpannableString(item)
        // Emoji are removed from both strings before the search, so the offsets match the
        // displayed text; an empty highText is found at 0 and gives a zero-length span.
        val start = item.indexOf(highText)
        // Only type 1 segments get the grey highlight, and only when highText actually occurs in
        // the text.
        if (model.type == 1 && start >= 0) {
            sp.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context, R.color.color_808080_85
                    )
                ), start, start + highText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        holder.binding.tvContent.text = sp
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnalysisHolder {
        val viewHolder = ItemRecordAnalysisBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AnalysisHolder(viewHolder)
    }

    class AnalysisHolder(val binding: ItemRecordAnalysisBinding) : RecyclerView.ViewHolder(binding.root)
}
